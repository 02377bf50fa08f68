/*
 * Checks that an answer of state 5 to an ordinary request ends the session. The test stores an
 * account id and a user id in shared preferences and fires one request through CommonRequestUtils.
 * It then reads the outcome from three places: the latest toast, the cleared user id and the login
 * screen the application started.
 */
package com.zenvevel.common

import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    /**
     * A request for a stored account the server has no session for answers state 5; the
     * framework's error listener says the login has ended, forgets the user and opens the login
     * screen by its route.
     */
    @Test
    fun unloginAnswerLeadsToLogin() {
        val app = RuntimeEnvironment.getApplication()
        // Both values must be in preferences before the request is sent, because the request is
        // made for this stored account; the user id stored here is the value asserted null
        // afterwards.
        DataHelper.setIntergerSF(app, "accountId", 9999)
        DataHelper.setStringSF(app, "UserId", "an-ended-session")

        // The callback is empty on purpose: the outcome is read from the toast, the preferences
        // and the started activity, not from the answer.
        CommonRequestUtils.getNewMsg(app) { _, _ -> }

        waitFor("the session end") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_tip) }
        assertNull(DataHelper.getStringSF(app, "UserId"))
        assertEquals(SimLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
