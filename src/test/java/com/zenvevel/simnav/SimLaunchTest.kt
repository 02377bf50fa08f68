package com.zenvevel.simnav

import android.content.Intent
import android.widget.TextView
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLaunchActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.zenvevel.test.launcher
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimLaunchTest {
    /** J1: first run shows the agreement; agreeing, with no user stored, goes on to SimLoginActivity. */
    @Test
    fun firstRunAgreementLeadsToLogin() {
        val activity = Robolectric.buildActivity(SimLaunchActivity::class.java, launcher(SimLaunchActivity::class.java)).setup().get()
        val dialog = activity.window.decorView
        val ensure = dialog.findViewById<TextView>(R.id.btnEnsure)
        ensure.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SimLoginActivity::class.java.name, next.component!!.className)
    }
}
