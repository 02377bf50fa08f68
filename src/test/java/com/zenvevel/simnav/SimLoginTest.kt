/*
 * Drives the login flow end to end on Robolectric. simSmsScreen and smsCodeOf from the shared
 * support file carry a number through SimLoginActivity to SimSmsActivity and read the code the
 * test server issued. Typing into the SMS input is what submits it, so each setText on inputView
 * counts as an attempt. A successful login shows as a SimHomeActivity intent plus the account
 * values saved through DataHelper.
 */
package com.zenvevel.simnav

import android.widget.EditText
import androidx.cardview.widget.CardView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SimLoginTest {
    /** SMS code from the server, a wrong code refused, the right one logs in and opens SimHomeActivity. */
    @Test
    fun smsLoginOpensHome() {
        val phone = "13900000001"
        val sms = simSmsScreen(phone)
        val code = smsCodeOf(phone)
        val input = sms.findViewById<EditText>(R.id.inputView)

        // Picks a code that cannot match the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        input.setText(if (code == "0000") "1111" else "0000")
        waitFor("the wrong code to be refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(shadowOf(sms).nextStartedActivity)
        // A blank UserId in shared preferences shows that the refused code left no login behind.
        assertTrue(DataHelper.getStringSF(sms, "UserId").isNullOrBlank())

        input.setText(code)
        val home = next(sms, SimHomeActivity::class.java)
        // this account has a project on the server, so the home screen stays on its tabs
        assertFalse(home.intent.getBooleanExtra("toMap", true))
        // 105 is the id the seed data gives this account; it and the stored user object appear
        // only after the right code.
        assertEquals(105, DataHelper.getIntergerSF(sms, "accountId"))
        val user = DataHelper.getDeviceData<LoginE>(sms, "user")
        assertEquals("周敏", user.account_name)
    }

    /** The code button stays off until the number is a phone number, and the agreement box must be ticked. */
    @Test
    fun loginNeedsPhoneAndAgreement() {
        val login = Robolectric.buildActivity(SimLoginActivity::class.java).setup().get()
        val button = login.findViewById<CardView>(R.id.btnCode)
        // The button starts disabled; seven digits ("1390000") keep it off, while the eleven-digit
        // number turns it on.
        assertFalse(button.isEnabled)
        login.findViewById<EditText>(R.id.tvAccount).setText("1390000")
        assertFalse(button.isEnabled)
        login.findViewById<EditText>(R.id.tvAccount).setText("13900000001")
        assertTrue(button.isEnabled)
        // The agreement box was never ticked, so the tap only shows the reminder toast and starts
        // no screen.
        button.performClick()
        assertEquals(login.getString(R.string.sim_check_protocol_tip), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
