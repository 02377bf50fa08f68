/*
 * Drives the personal tab end to end against the test server's store: it signs in, opens the tab,
 * and checks the shown profile and unread count against the store's rows. The push token saved in
 * shared preferences, the picked avatar and the logout each change state outside the screen, so
 * every check polls with waitFor until the server or local storage shows the change. Steps must
 * run in this order, because the avatar and logout both act on the same root view and home screen.
 */
package com.zenvevel.nav

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.config.Constans
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.widget.MsgView
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.nav.mvp.ui.fragment.PersonalFragment
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PersonalTest {
    @After
    fun close() = closeScreens()

    /**
     * Looks account 101 up again on every call, so each poll sees the server's latest row; first
     * throws if the store has no such account.
     */
    private fun account() = TestServer.server!!.store()["accounts"]!!.first { it["account_id"].asInt == 101 }

    /**
     * The personal tab shows who is signed in and the unread message count, sends the push
     * token, uploads a picked picture as the avatar, and logs out after confirmation.
     */
    @Test
    fun personalTab() {
        val home = navHome().get()
        // Stored before the tab opens so the tab can send it; the later wait expects exactly this
        // string in the account row.
        DataHelper.setStringSF(home, Constans.device_token, "umeng-device-42")
        // Child 3 of the tab bar opens the personal tab; PersonalFragment must then be the only
        // fragment of its type, or single() throws.
        home.findViewById<TabView>(R.id.tabView).getChildAt(3).performClick()
        val root = home.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().single().requireView()
        assertEquals("一标段-张伟", root.findViewById<TextView>(R.id.tvName).text)
        assertEquals("项目经理", root.findViewById<TextView>(R.id.tvPosition).text)
        // The expected count is derived from the same store the app reads: messages for account
        // 101 whose msg_status is 1.
        val unread = TestServer.server!!.store()["msgs"]!!.count { it["account_id_union"].asInt == 101 && it["msg_status"].asInt == 1 }
        waitFor("the unread count") { root.findViewById<MsgView>(R.id.tvMsgCount).visibility == View.VISIBLE }
        assertEquals("$unread", root.findViewById<MsgView>(R.id.tvMsgCount).text)
        waitFor("the push token on the server") { account()["device_token"]?.asString == "umeng-device-42" }

        // the dashboard tab's location prompt is answered first, as the user does
        shadowOf(home).lastRequestedPermission?.let { home.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { -1 }) }
        root.findViewById<View>(R.id.imageHead).performClick()
        // The avatar tap must start an activity for a result; its intent is kept so the picked
        // file is returned to that same request.
        val picker = shadowOf(home).nextStartedActivityForResult.intent
        val picture = File(home.cacheDir, "avatar.png")
        // An 8x8 PNG gives the upload a real file; its byte length is compared with the stored
        // file_size below.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("the new avatar on the server") { account()["account_pic"].asString.isNotEmpty() }
        // The file row is matched to account_pic by file_name, which only holds once the upload
        // wait above has passed.
        val file = TestServer.server!!.store()["files"]!!.first { it["file_name"].asString == account()["account_pic"].asString }
        waitFor("the stored avatar") { (DataHelper.getDeviceData(home, Constans.User) as LoginE).url == file["url"].asString }
        assertEquals(picture.length(), file["file_size"].asLong)

        root.findViewById<View>(R.id.tv_login_out).performClick()
        // The dialog is found by its question text, and only its ensure button goes on with the
        // logout.
        dialogButton(home, "是否退出当前账号？", com.zenvevel.common.R.id.btnEnsure).performClick()
        var login: Intent? = null
        // Each read of nextStartedActivity removes it, so the last non-null intent is carried
        // across polls until it names LoginActivity.
        waitFor("the login screen") { login = shadowOf(home).nextStartedActivity ?: login; login?.component?.className == LoginActivity::class.java.name }
        // Logging out must have removed the stored UserId.
        assertNull(DataHelper.getStringSF(home, "UserId"))
    }
}
