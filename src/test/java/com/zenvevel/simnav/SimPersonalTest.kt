/*
 * Walks through the personal centre on a new account's home screen: profile text, cache clearing,
 * avatar upload, the three web pages, feedback and logout. Results of launched screens are fed
 * back by hand with receiveResult. Effects on the server are read from the TestServer store.
 * resetUnity runs first because the logout check reads the last message sent to the Unity scene.
 */
package com.zenvevel.simnav

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.CacheClearUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.ui.activity.FkActivity
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SimPersonalTest {
    @Before
    fun setUp() = resetUnity()

    /** Name and version, cache cleared, avatar uploaded and stored on the server, policy pages, feedback, logout. */
    @Test
    fun personalCentre() {
        val phone = "13700001040"
        val home = next(simLogin(phone), SimHomeActivity::class.java)
        // A new account has no name of its own, so the name field shows the phone number.
        waitFor("the personal centre") { home.findViewById<TextView>(R.id.tvName)?.text?.toString() == phone }
        assertEquals("1.0", home.findViewById<TextView>(R.id.tvVersionName).text.toString())

        // A 4096-byte file in cacheDir gives the clear button something to delete.
        val junk = File(home.cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        home.findViewById<View>(R.id.btnClearCache).performClick()
        assertFalse(junk.exists())
        // After clearing, the label must show whatever CacheClearUtil measures at that moment, not
        // a fixed value.
        assertEquals(CacheClearUtil.getCacheSize(home), home.findViewById<TextView>(R.id.tvCache).text.toString())

        // the picker answers with a picture file; it is uploaded and becomes the account's picture
        home.findViewById<View>(R.id.imageHead).performClick()
        val pick = shadowOf(home).nextStartedActivity
        val picture = File(home.filesDir, "head.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers the picker as the host would, with RESULT_OK and a file Uri pointing at a
        // 64-byte picture.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The upload is asynchronous, and the stored user's url changes only once the server has
        // saved the file under its files/ path.
        waitFor("the new picture stored") { DataHelper.getDeviceData<LoginE>(home, "user")?.url?.startsWith(TestServer.url + "files/") == true }
        val account = TestServer.server!!.store()["accounts"]!!.first { it["account"].asString == phone }
        // The account_pic the server stores is the tail of that url, which ties the device's copy
        // to the server row.
        assertTrue(DataHelper.getDeviceData<LoginE>(home, "user").url!!.endsWith(account["account_pic"].asString))

        // Each button must open SysWebViewActivity with its own title string in the "title" extra.
        for ((button, title) in listOf(R.id.btnAboutUs to R.string.agreement_about_us,
                R.id.btnUserProtocol to R.string.agreement_web_title_xy, R.id.btnProtocol to R.string.agreement_web_title_ys)) {
            home.findViewById<View>(button).performClick()
            val web = shadowOf(home).nextStartedActivity
            assertEquals(SysWebViewActivity::class.java.name, web.component!!.className)
            assertEquals(home.getString(title), web.getStringExtra("title"))
        }
        home.findViewById<View>(R.id.btnFk).performClick()
        assertEquals(FkActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.findViewById<View>(R.id.tv_login_out).performClick()
        // The logout confirmation is attached to the window, so its button is found through the
        // decor view.
        home.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        next(home, SimLoginActivity::class.java)
        assertTrue(DataHelper.getStringSF(home, "UserId").isNullOrBlank())
        // The last message sent to the Unity scene after logout must be "2".
        assertEquals("2", unityMessages().last())
    }
}
