/*
 * Checks the sim home right after login, and again when it is opened with toMap. The first test
 * reads the tab labels and waits until the shared UnityUtils.player sits in the home's container.
 * It then accepts the update dialog, compares the downloaded file with the server's bytes and
 * switches tabs. The second test only checks the map screen's showBack extra.
 */
package com.zenvevel.simnav

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimMapActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SimHomeTest {
    /** After login, two tabs over the shared Unity player; the newer version on the server is offered and downloaded. */
    @Test
    fun homeTabsUnityAndUpdate() {
        val home = next(simLogin("13900000001"), SimHomeActivity::class.java)
        val tabs = home.findViewById<TabView>(R.id.tabView)
        assertEquals(listOf(home.getString(R.string.sim_nav), home.getString(R.string.sim_personal_center)),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        val unity = home.findViewById<FrameLayout>(R.id.unityContainer)
        // The === operator compares identity, so the check passes only when the player itself is a
        // direct child of this container.
        waitFor("the Unity player in the project home") { UnityUtils.player?.parent === unity }

        val decor = home.window.decorView
        // The safe calls keep the condition false while the dialog has not yet been shown.
        waitFor("the update offer") { decor.findViewById<TextView>(R.id.content)?.text?.contains("V1.1.0") == true }
        decor.findViewById<View>(R.id.btnEnsure).performClick()
        // The file is expected in the cache directory, named from sim_app_name plus the .apk
        // suffix.
        val apk = File(home.cacheDir, home.getString(R.string.sim_app_name) + ".apk")
        waitFor("the new version downloaded") { apk.isFile && apk.length() > 0 }
        // Byte equality with the served file checks the whole download, not just that the file is
        // non-empty.
        assertArrayEquals(URL(TestServer.url + "files/simnav-1.1.0.apk").readBytes(), apk.readBytes())

        // the personal tab hides the Unity view of the project home
        (tabs.getChildAt(1) as TextView).performClick()
        waitFor("the Unity view hidden") { unity.visibility == View.GONE }
    }

    /** With no project yet (toMap) the home opens the map, without a back button. */
    @Test
    fun toMapOpensMap() {
        val home = Robolectric.buildActivity(SimHomeActivity::class.java,
            Intent().putExtra("toMap", true)).setup().get()
        val map = next(home, SimMapActivity::class.java)
        // The default of true makes the assertion fail if the extra is missing.
        assertFalse(map.intent.getBooleanExtra("showBack", true))
    }
}
