/*
 * Checks how a push message reaches its page. The notification-click activity is built with the
 * message JSON as its body extra and must start the home screen carrying that JSON; the home
 * screen then routes by the message's module. Which route was taken is read from ARouter's
 * warnings in ShadowLog, so openLog must run before routing.
 */
package com.zenvevel.nav

import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvevel.common.util.MsgUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.mvp.ui.activity.IUmengNotifyClickActivity
import com.zenvevel.nav.mvp.ui.activity.HomeActivity
import com.zenvevel.test.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun close() = closeScreens()

    /**
     * Tapping a push notification while the app is closed opens the home screen with the
     * message, which then routes to the message's page (a safety module, not in this program).
     */
    @Test
    fun pushClickOpensHomeThenTheMessagesPage() {
        // openLog makes ARouter log its routing, which the last assertion searches.
        ARouter.openLog()
        navHome()
        // The signed-in screens are closed so the push starts with no screen open.
        closeScreens()
        // custom holds what the router reads: msg_type, the module name and msg_ext.
        val body = """{"body":{"custom":{"msg_type":1,"module_eng_union":"SafeRectify","msg_ext":"2"}}}"""
        Robolectric.buildActivity(IUmengNotifyClickActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IUmengNotifyClickActivity::class.java).putExtra("body", body)).setup().kept()
        var home: Intent? = null
        waitFor("the home screen") {
            // Reading the next started activity consumes it, so the last intent found is kept
            // until it names HomeActivity.
            home = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: home
            home?.component?.className == HomeActivity::class.java.name
        }
        // pushMsg must carry the whole JSON, body and all, not only the custom part.
        assertEquals("SafeRectify", JSONObject(home!!.getStringExtra("pushMsg")!!).getJSONObject("body").getJSONObject("custom").getString("module_eng_union"))

        // Building home from that intent is what starts the route.
        Robolectric.buildActivity(HomeActivity::class.java, home).setup().kept()
        // A warning that contains the path shows which route was chosen.
        assertTrue(ShadowLog.getLogs().any { it.type == Log.WARN && it.msg.contains("/safe2/RectificationDetailActivity") })
    }

    /** A message of another module without an id still opens its page. */
    @Test
    fun messageWithoutIdOpensItsPage() {
        ARouter.openLog()
        // An empty msg_ext is the message without an id; handle is called directly, with no screen
        // open.
        MsgUtil.handle(RuntimeEnvironment.getApplication(), MsgE(module_eng_union = "Applyment", msg_ext = ""))
        assertTrue(ShadowLog.getLogs().any { it.type == Log.WARN && it.msg.contains("/material/ApplymentApprovalActivity") })
    }
}
