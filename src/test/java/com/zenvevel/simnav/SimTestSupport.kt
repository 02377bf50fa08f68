/*
 * Shared steps for the Robolectric tests in this package. resetUnity and unityMessages work on
 * UnityPlayer's sentMessages list, passTime advances the paused main looper, and next turns the
 * last intent an activity started into a running activity. The login helpers build on one another:
 * simSmsScreen opens the SMS screen, smsCodeOf waits for the server's code and simLogin types it
 * in. firstProjectHome and view3d go on from there.
 */
package com.zenvevel.simnav

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.unity3d.player.UnityPlayer
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.widget.CheckBoxFix
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.zenvevel.simnav.mvp.ui.activity.SimSmsActivity
import com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Unity player is one shared object of UnityUtils that outlives a test's Application: each test
 * starts with none, as the program does, so its first Unity screen makes one that reports "loaded".
 */
fun resetUnity() {
    // Both fields are cleared together, so the next Unity screen has to create and initialise a
    // player again.
    UnityUtils.player = null
    UnityUtils.unityInit = false
    // Messages from an earlier test would otherwise satisfy later checks made through
    // unityMessages.
    UnityPlayer.sentMessages.clear()
}

/** The messages sent to the Unity scene, "code#@params" as UnityUtils joins them. */
fun unityMessages(): List<String> = UnityPlayer.sentMessages.map { it[2] }

/** Lets [ms] of the main looper's clock pass (the host's clock stands still between idles), e.g. for delayed refreshes. */
fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Starts the screen that [from] started last, as the host would. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    var intent: Intent? = null
    waitFor("${from.javaClass.simpleName} to start ${cls.simpleName}") {
        // nextStartedActivity removes each intent it returns, so intents for other classes are
        // consumed and skipped. Polling stops at the first intent whose component is cls.
        intent = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name } ?: intent
        intent != null
    }
    // setup() runs create, start and resume, so the returned screen is already showing.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Logs in as the seed's first account; returns the project home once it shows the first project. */
fun firstProjectHome(): SimHomeActivity {
    val home = next(simLogin("13900000001"), SimHomeActivity::class.java)
    // The project home fills asynchronously, and it counts as ready once it names the seed's first
    // project.
    waitFor("the first project") { home.findViewById<AppCompatTextView>(R.id.tvProject).text.toString() == "龙洞堡隧道模拟项目" }
    return home
}

/** The 3D view of the first project, opened from the project home's menu. */
fun view3d(): SimUnityActivity {
    val home = firstProjectHome()
    home.findViewById<View>(R.id.btnWhirl1).performClick()
    return next(home, SimUnityActivity::class.java)
}

/** Phone number + agreement box on SimLoginActivity; returns the SimSmsActivity it opens. */
fun simSmsScreen(phone: String): SimSmsActivity {
    val login = Robolectric.buildActivity(SimLoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.tvAccount).setText(phone)
    // Ticking the agreement box lets the code button's tap go on to SimSmsActivity instead of
    // showing the reminder toast.
    login.findViewById<CheckBoxFix>(R.id.box).isChecked = true
    login.findViewById<CardView>(R.id.btnCode).performClick()
    return next(login, SimSmsActivity::class.java)
}

/** The code the server sent to [phone] by SMS. */
fun smsCodeOf(phone: String): String {
    // The SMS is sent asynchronously, so this polls the test server until it holds a code for the
    // number.
    waitFor("an SMS code for $phone") { TestServer.server!!.smsCode(phone) != null }
    return TestServer.server!!.smsCode(phone)
}

/** Logs in through SimLoginActivity and SimSmsActivity; returns the SMS screen once it has opened the next one. */
fun simLogin(phone: String): SimSmsActivity {
    val sms = simSmsScreen(phone)
    // Entering the code is what submits it; no button is pressed, and callers use next to pick up
    // the screen it opens.
    sms.findViewById<EditText>(R.id.inputView).setText(smsCodeOf(phone))
    return sms
}
