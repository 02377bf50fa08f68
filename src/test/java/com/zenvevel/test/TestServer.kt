package com.zenvevel.test

import standin.StandInServer

/**
 * The stand-in server for the tests: the one at -Dserver.url when given, else one started in this
 * JVM on a free loopback port.
 */
object TestServer {
    val server: StandInServer? by lazy {
        if (System.getProperty("server.url") != null) null
        else StandInServer.start(0).also { System.setProperty("server.url", it.url()) }
    }

    val url: String by lazy { server; System.getProperty("server.url") }
}
