/*
 * Unless server.url was set at first use, restart replaces the server and writes its URL into that
 * property. given is read only once, so that URL never counts as given.
 */
package com.zenvevel.test

import standin.StandInServer

/**
 * The stand-in server for the tests: the one at -Dserver.url when given, else one started in this
 * JVM on a free loopback port, afresh for each test (TestApp calls [restart]) so that no test sees
 * what another stored.
 */
object TestServer {
    private val given: String? = System.getProperty("server.url")

    var server: StandInServer? = null
        private set

    /**
     * Throws NullPointerException if read before the first restart when no URL was given.
     */
    val url: String get() = given ?: server!!.url()

    fun restart() {
        if (given != null) return
        server?.stop()
        // Port 0 lets the system choose a free port.
        server = StandInServer.start(0).also { System.setProperty("server.url", it.url()) }
    }
}
