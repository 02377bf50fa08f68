/*
 * Covers the launch screen's agreement dialog and where agreeing leads. launch builds
 * SimLaunchActivity from a launcher intent each time, so every test meets the dialog afresh. The
 * tests then click the ensure or cancel button, or a link span in the text, and check the started
 * intent or the stored flag.
 */
package com.zenvevel.simnav

import android.widget.TextView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLaunchActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.zenvevel.test.launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimLaunchTest {
    private fun launch() = Robolectric.buildActivity(SimLaunchActivity::class.java, launcher(SimLaunchActivity::class.java)).setup().get()

    /** The first run shows the agreement; agreeing, with nobody logged in, opens SimLoginActivity. */
    @Test
    fun firstRunAgreementLeadsToLogin() {
        val activity = launch()
        activity.window.decorView.findViewById<TextView>(R.id.btnEnsure).performClick()
        next(activity, SimLoginActivity::class.java)
        // The flag is read through DataHelper from the preferences of the same application
        // context.
        assertEquals(-2, DataHelper.getIntergerSF(activity, "isFirstInstall"))
    }

    /** The policy links of the agreement open SysWebViewActivity; refusing once asks again instead of quitting. */
    @Test
    fun agreementLinksAndFirstRefusal() {
        val activity = launch()
        val decor = activity.window.decorView
        val agreement = decor.findViewById<TextView>(R.id.tvAgreement)
        // The agreement text is a Spanned whose links are ClickableSpans; sorting them by start
        // makes last() the link that appears last in the text.
        val spans = (agreement.text as android.text.Spanned).getSpans(0, agreement.text.length, android.text.style.ClickableSpan::class.java)
        spans.sortedBy { (agreement.text as android.text.Spanned).getSpanStart(it) }.last().onClick(agreement)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(SysWebViewActivity::class.java.name, web.component!!.className)
        assertEquals(activity.getString(R.string.agreement_web_title_ys), web.getStringExtra("title"))

        decor.findViewById<TextView>(R.id.btnCancel).performClick()
        // After one refusal the cancel button carries the agreement_disagree_quit text and the
        // activity is still open.
        assertEquals(activity.getString(R.string.agreement_disagree_quit), decor.findViewById<TextView>(R.id.btnCancel).text.toString())
        assertFalse(activity.isFinishing)
    }

    /** Agreed and logged in (a stored user), the project list is asked for and SimHomeActivity opens, toMap when it is empty. */
    @Test
    fun loggedInGoesHome() {
        val phone = "13700001001"
        // Logging in and finishing the home first leaves a stored user for the fresh launch below.
        next(simLogin(phone), SimHomeActivity::class.java).finish()
        val launch = launch()
        launch.window.decorView.findViewById<TextView>(R.id.btnEnsure).performClick()
        val home = next(launch, SimHomeActivity::class.java)
        // toMap is set because this account's project list comes back empty.
        assertTrue(home.intent.getBooleanExtra("toMap", false))
    }
}
