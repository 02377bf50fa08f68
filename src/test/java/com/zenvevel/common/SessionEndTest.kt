package com.zenvevel.common

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    /**
     * J5: a request for an account whose session the server no longer has answers state 5; the
     * framework's error listener says the login has ended, forgets the user and opens the login
     * screen by its route.
     */
    @Test
    fun unloginAnswerLeadsToLogin() {
        ARouter.openLog()
        val app = RuntimeEnvironment.getApplication()
        DataHelper.setIntergerSF(app, "accountId", 104)
        DataHelper.setStringSF(app, "UserId", "an-ended-session")

        CommonRequestUtils.getNewMsg(app) { _, _ -> }

        waitFor("the session end") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_tip) }
        assertNull(DataHelper.getStringSF(app, "UserId"))
        val started = shadowOf(app).nextStartedActivity
        if (started != null) assertEquals("com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity", started.component!!.className)
        else assertTrue(ShadowLog.getLogs().any { it.type == Log.WARN && it.msg.contains("/sim_nav/LoginActivity") })
    }
}
