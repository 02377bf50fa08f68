/*
 * Robolectric tests of the login flow against TestServer. The phone screen enables the code button
 * by number length and needs the agreement box ticked. The SMS screen logs in with the code the
 * server issued, lets the user pick a project and stores account data in shared preferences.
 * Requests finish asynchronously, so each test waits on toasts or views before asserting.
 */
package com.zenvevel.common

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.nav.mvp.ui.activity.HomeActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import com.zenvevel.common.view.mvp.ui.activity.Login2Activity
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.test.launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** The nav launcher takes a phone number and, once the agreement is ticked, opens the SMS screen for it. */
    @Test
    fun phoneAndAgreementOpenSmsLogin() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launcher(LoginActivity::class.java)).setup().get()
        val btnCode = activity.findViewById<TextView>(R.id.btnCode)
        activity.findViewById<EditText>(R.id.tvAccount).setText("1380000")
        // A 7-digit number keeps the button disabled, while the 11-digit number below enables it.
        assertFalse(btnCode.isEnabled)
        activity.findViewById<EditText>(R.id.tvAccount).setText("13800000001")
        assertTrue(btnCode.isEnabled)

        // With the agreement box still unticked, the click shows the user_protocol toast and
        // starts no activity.
        btnCode.performClick()
        assertEquals(activity.getString(R.string.user_protocol), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<CheckBox>(R.id.box).isChecked = true
        btnCode.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Login2Activity::class.java.name, next.component!!.className)
        assertEquals("13800000001", next.getStringExtra("tel"))
    }

    /**
     * The SMS screen asks for a code, logs in with it, finds the account's organs and its two
     * projects, lets the user pick one, loads the permissions and opens the home screen by its route.
     */
    @Test
    fun smsCodeLoginWithProjectPick() {
        val controller = Robolectric.buildActivity(Login2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), Login2Activity::class.java).putExtra("tel", "13800000000")).setup()
        val activity = controller.get()
        // Opening the screen requests a code at once; the test waits for a toast containing
        // sms_code, then reads the issued code back from the test server.
        waitFor("the SMS code") { ShadowToast.getTextOfLatestToast()?.contains("sms_code") == true }
        val code = TestServer.server!!.smsCode("13800000000")!!
        // Entering the code submits it without a button press; the login then runs on until the
        // project wheel appears.
        activity.findViewById<EditText>(R.id.inputView).setText(code)

        val decor = activity.window.decorView
        waitFor("the project choice") { decor.findViewById<LoopView>(R.id.loopView) != null }
        // By the time the wheel shows, the login has stored the phone number under account.
        assertEquals("13800000000", DataHelper.getStringSF(activity, "account"))
        // Index 1 picks the second of the account's two projects; the project name, permission
        // node 8 and account level 2 checked below follow from that choice.
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(1)
        decor.findViewById<View>(R.id.btnDetermine).performClick()

        // The screen finishes once it has started the home screen, so isFinishing marks the end of
        // the permission load.
        waitFor("the home screen") { activity.isFinishing }
        assertEquals(8, DataHelper.getIntergerSF(activity, "permission_node_id"))
        assertEquals("遵义连接线项目", DataHelper.getStringSF(activity, "ProjectName"))
        assertEquals(2, DataHelper.getIntergerSF(activity, "accountLevel"))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A wrong SMS code is refused: the server's message is shown and nobody is logged in. */
    @Test
    fun wrongSmsCodeIsRefused() {
        val activity = Robolectric.buildActivity(Login2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), Login2Activity::class.java).putExtra("tel", "13800000002")).setup().get()
        waitFor("the SMS code") { ShadowToast.getTextOfLatestToast()?.contains("sms_code") == true }
        // The wrong code is the issued one plus 1, wrapped to four digits: 0042 becomes 0043 and
        // 9999 becomes 0000, so it always differs from the issued code.
        val wrong = String.format("%04d", (TestServer.server!!.smsCode("13800000002")!!.toInt() + 1) % 10_000)
        activity.findViewById<EditText>(R.id.inputView).setText(wrong)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // accountId reading -1 and the screen staying open show that the refused code stored no
        // login.
        assertEquals(-1, DataHelper.getIntergerSF(activity, "accountId"))
        assertFalse(activity.isFinishing)
    }
}
