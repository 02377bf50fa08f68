/*
 * Covers the home screen reached through navHome: its tab strip, the camera token and update offer
 * it fetches, its handling of Unity commands passed to _ExecuteCommand, and the live camera view
 * those commands open. Messages sent to Unity are collected in UnityPlayer.sentMessages, and the
 * third element of each is the text the tests compare. That list is cleared before a step so only
 * that step's messages remain. Every activity built here is kept, so close destroys them after
 * each test.
 */
package com.zenvevel.nav

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.view.mvp.ui.activity.MonitorPlayActivity
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.nav.mvp.ui.activity.SceneTunnelActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun close() = closeScreens()

    /**
     * After login the home shell shows its four tabs, keeps the EZVIZ token for the camera
     * screens and offers the newer version, whose package it downloads and opens for install.
     */
    @Test
    fun homeShell() {
        val home = navHome().get()
        val tabs = home.findViewById<TabView>(R.id.tabView)
        // Titles are read from each child of the tab view in order, so the tab order is part of
        // what is checked.
        assertEquals(listOf("项目导航", "项目动态", "项目管理", "个人中心"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text })
        tabs.getChildAt(3).performClick()
        // Clicking the tab at index 3 must move the pager to page 3, because tabs and pages share
        // their index.
        assertEquals(3, home.findViewById<ViewPager>(R.id.viewPager).currentItem)

        // The expected token is the first ysy_tokens entry in the server's own store, so the test
        // follows whatever the server holds.
        val token = TestServer.server!!.store()["ysy_tokens"]!![0]
        waitFor("the EZVIZ token") { DataHelper.getStringSF(home, Constans.YSY_TOKEN) == token["token"].asString }
        assertEquals(token["token_app_key"].asString, DataHelper.getStringSF(home, Constans.YSY_KEY))

        val decor = home.window.decorView
        // The update dialog is found in the window's decor view by the common module's id; the
        // safe calls let the wait poll while no dialog is up yet.
        waitFor("the update offer") { decor.findViewById<TextView>(com.zenvevel.common.R.id.content)?.text?.startsWith("发现新版本V1.1.0") == true }
        decor.findViewById<View>(com.zenvevel.common.R.id.btnEnsure).performClick()
        val app = RuntimeEnvironment.getApplication()
        var install: Intent? = null
        // nextStartedActivity hands out each started intent once and then null, so the last
        // non-null intent is kept until it is the view action that opens the downloaded package.
        waitFor("the install page") { install = shadowOf(app).nextStartedActivity ?: install; install?.action == Intent.ACTION_VIEW }
        val apk = File(install!!.data!!.path!!)
        // The downloaded file must match, as text, the package file the server serves.
        assertEquals(File("stubs/server/data/files/simnav-1.1.0.apk").readText(), apk.readText())
    }

    /**
     * Unity's messages 1000, 6 and 3008 are answered; 3008 stores the unit and opens the tunnel
     * scene of that sub-unit. The first back only warns.
     */
    @Test
    fun unityMessagesAndBack() {
        val home = navHome().get()
        // 3008 is looked up in the unit list, which the project's answers fill
        waitFor("the sub-units") { (home.findViewById<RecyclerView>(R.id.listUnitView).adapter?.itemCount ?: 0) > 0 }
        // Cleared after the home screen's start, so the list below holds only what the three
        // commands send.
        UnityPlayer.sentMessages.clear()
        home._ExecuteCommand("1000")
        home._ExecuteCommand("6")
        // The parts are separated by #@; as the assertions show, 11 becomes the unit id and 21 the
        // sub-unit id.
        home._ExecuteCommand("3008#@11#@21")
        var scene: Intent? = null
        waitFor("the tunnel scene") { scene = shadowOf(home).nextStartedActivity ?: scene; scene != null }
        assertEquals(SceneTunnelActivity::class.java.name, scene!!.component!!.className)
        assertEquals(21, scene!!.getIntExtra("subUnitId", 0))
        // Four messages are expected in exactly this order for the three commands; the last names
        // sub-unit 21 again.
        assertEquals(listOf("1006#@1", "10104#@1", "1000", "3000#@DPSD#@21"), UnityPlayer.sentMessages.map { it[2] })
        assertEquals(11, UnityUtils.unitId)
        assertEquals(21, UnityUtils.subUnitId)

        // One back press shows the exit toast and leaves the activity running; a second press is
        // not tried.
        home.onBackPressed()
        assertEquals(home.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(!home.isFinishing)
    }

    /**
     * Unity's camera message 1022 without a channel is refused; with one it opens the live view
     * of that device and channel; holding a
     * direction button turns the camera through EZVIZ with the token the home screen fetched.
     */
    @Test
    fun cameraMessageOpensMonitor() {
        val home = navHome().get()
        // An empty camera_channel is the refused case; the toast is checked without waiting, so
        // the refusal happens at once.
        home._ExecuteCommand("1022#@{\"camera_dev_serial\":\"D12345678\",\"camera_channel\":\"\",\"camera_control\":1}")
        assertEquals("无效数据", ShadowToast.getTextOfLatestToast())
        // Drains every started intent and checks that none was the live view; this also empties
        // the queue, so the wait below sees only what the second command starts.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == MonitorPlayActivity::class.java.name })
        home._ExecuteCommand("1022#@{\"camera_dev_serial\":\"D12345678\",\"camera_channel\":\"1\",\"camera_control\":1}")
        var started: Intent? = null
        waitFor("the live view") { started = shadowOf(home).nextStartedActivity ?: started; started?.component?.className == MonitorPlayActivity::class.java.name }
        assertEquals("D12345678", started!!.getStringExtra("deviceSerial"))
        assertEquals("1", started!!.getStringExtra("channel"))
        assertEquals(1, started!!.getIntExtra("control", 0))

        // kept() registers the live view as well, so close destroys it with the home screen.
        val monitor = Robolectric.buildActivity(MonitorPlayActivity::class.java, started).setup().kept().get()
        assertEquals("D12345678 / 1", monitor.findViewById<TextView>(com.zenvevel.common.R.id.tvLive).text)
        val up = monitor.findViewById<View>(com.zenvevel.common.R.id.btnUp)
        // getOrPut returns the list the server records camera moves in, creating it when no move
        // has been made, so the waits can read its size.
        val moves = TestServer.server!!.store().getOrPut("ptz_moves") { mutableListOf() }
        // Down starts the turn and up stops it; each is awaited in the store before the next
        // event, so start and stop are recorded in that order, and the first carries direction 0
        // for the up button.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        waitFor("the camera turning") { moves.size == 1 }
        up.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor("the camera stopping") { moves.size == 2 }
        assertEquals(listOf("start", "stop"), moves.map { it["action"].asString })
        assertEquals(listOf("D12345678", "1", "0"), moves[0].let { listOf(it["deviceSerial"].asString, it["channelNo"].asString, it["direction"].asString) })
    }
}
