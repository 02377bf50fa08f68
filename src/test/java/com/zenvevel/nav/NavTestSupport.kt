/*
 * Helpers the home screen tests share. Every activity built through them is registered with kept()
 * in a file-level list. Tests must call closeScreens afterwards, since nothing else here destroys
 * those screens. The login path reads the SMS code from the server's records, types it into the
 * input and follows the intent the login starts. serverExt reads the server's own view of the
 * data, so tests can compare screens with it.
 */
package com.zenvevel.nav

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.widget.EditText
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.Login2Activity
import com.zenvevel.nav.mvp.ui.activity.HomeActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/** Screens the tests started, destroyed by [closeScreens] so that none stays subscribed to the event bus. */
private val screens = mutableListOf<ActivityController<*>>()

/**
 * Adds the controller to screens and returns the same controller, so it fits at the end of a
 * builder chain such as buildActivity(...).setup().kept().
 */
fun <T : Activity> ActivityController<T>.kept(): ActivityController<T> = also { screens += it }

fun closeScreens() {
    // Newest first; screens that already destroyed themselves are skipped, and every other one
    // goes through pause and stop before destroy.
    screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    // Cleared so the next test starts with none of this test's screens.
    screens.clear()
}

/** Logs in on the SMS screen (as LoginActivity opens it) and starts the home screen its route opens. */
fun navHome(phone: String = "13800000001"): ActivityController<HomeActivity> {
    // the server outlives a test: the code (another String) of an earlier login is not this one's
    val earlier = TestServer.server!!.smsCode(phone)
    // Built with the phone number as the tel extra and kept, so closeScreens destroys it together
    // with the home screen.
    val login = Robolectric.buildActivity(Login2Activity::class.java,
        Intent(RuntimeEnvironment.getApplication(), Login2Activity::class.java).putExtra("tel", phone)).setup().kept().get()
    waitFor("an SMS code for $phone") { TestServer.server!!.smsCode(phone).let { it != null && it !== earlier } }
    // The test presses no button; setting the code text is the only input it gives.
    login.findViewById<EditText>(R.id.inputView).setText(TestServer.server!!.smsCode(phone))
    var home: Intent? = null
    waitFor("the home screen") {
        // Started intents are consumed as they are read; any that are not the home screen are
        // dropped, and once the home intent is found it is kept.
        home = shadowOf(login).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name } ?: home
        home != null
    }
    // Built from the intent the login started, so the home screen gets the login's extras; kept so
    // closeScreens destroys it.
    return Robolectric.buildActivity(HomeActivity::class.java, home).setup().kept()
}

/** The view [id] of the dialog in [activity]'s window that shows [text] (several dialogs may be up at once). */
fun dialogButton(activity: Activity, text: String, id: Int): View {
    val shown = ArrayList<View>()
    activity.window.decorView.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT)
    // single() throws unless exactly one view shows the text, so the text must tell the open
    // dialogs apart.
    var at: View = shown.single()
    // Climbs from the text view through its parents until one contains id, the nearest container
    // holding both; the cast throws if it runs past the root without a match.
    while (at.findViewById<View>(id) == null) at = at.parent as View
    return at.findViewById(id)
}

/** The stand-in server's answer (its "ext") to op with the JSON request body, asked directly. */
fun serverExt(op: String, request: String): JsonObject {
    // Posts the JSON body to the op named in the query string and returns only the ext object of
    // the answer; a missing ext or a non-object answer throws.
    val connection = URL(TestServer.url + "PMAI?op=" + op).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    // use closes the output stream after writing; reading inputStream afterwards sends the request
    // and waits for the answer.
    connection.outputStream.use { it.write(request.toByteArray()) }
    return connection.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject["ext"].asJsonObject }
}
