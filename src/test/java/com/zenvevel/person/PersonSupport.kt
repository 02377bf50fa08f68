/*
 * Shared helpers for the screen tests: a call to the test server's PMAI endpoint, login, reading
 * the server's stored records, starting screens by route, and a rule that drains the main looper
 * after each test. loginAs must run before a screen starts. The screens then find the account id
 * and node it stores in preferences.
 */
package com.zenvevel.person

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jess.arms.utils.DataHelper
import com.zenvevel.test.TestServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** One PMAI op on the stand-in server, as the app sends it; the answer's JSON. */
fun pmai(op: String, body: String): JsonObject {
    // The op name goes in the query string and the body is posted as JSON.
    val connection = URL(TestServer.url + "PMAI?op=" + op).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
    // toByteArray encodes as UTF-8, matching the declared charset.
    connection.outputStream.use { it.write(body.toByteArray()) }
    // For an error status, HttpURLConnection throws when the input stream is read, so a refused op
    // fails the test.
    return connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
}

/**
 * Logs [account] in on the server by SMS code and keeps what Login2Activity keeps for these screens:
 * the account id and the organ node the account works under.
 */
fun loginAs(account: String, accountId: Int, node: Int) {
    pmai("GetLoginSmsCode", """{"account":"$account"}""")
    // The server hands out the code it issued for this account, so login completes without any
    // message being delivered.
    pmai("Login", """{"account":"$account","sms_code":"${TestServer.server!!.smsCode(account)}"}""")
    val app = RuntimeEnvironment.getApplication()
    // These two preference keys are the only app state set; nothing else from a real login is
    // stored.
    DataHelper.setIntergerSF(app, "accountId", accountId)
    DataHelper.setIntergerSF(app, "permission_node_id", node)
}

/** The server's records of one collection. */
fun records(collection: String): List<JsonObject> = TestServer.server!!.store()[collection]!!.toList()

/**
 * Lets the screens draw the frames they still owe before a test ends: a frame left over runs at the
 * next test's start, before Robolectric has an Application again, and fails that test.
 */
class SettleScreens : TestWatcher() {
    override fun finished(description: Description) {
        // idleFor runs every main-looper task due within 100 ms, including delayed frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** Navigates by the route as the program does and starts the screen the host was asked for. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> startRoute(postcard: Postcard?): ActivityController<T> {
    val app = RuntimeEnvironment.getApplication()
    // The !! fails at once if the route is unknown. Navigating with the application records the
    // start on the application's shadow.
    postcard!!.navigation(app)
    val intent = shadowOf(app).nextStartedActivity
    // The class is loaded from the recorded component. The unchecked cast is checked only when the
    // caller uses T. setup drives the activity through create, start and resume.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
}
