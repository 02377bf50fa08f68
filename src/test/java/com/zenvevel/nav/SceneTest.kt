/*
 * Exercises the scene screens reached from the nav tab's unit list, using a UnityPlayer that
 * records every message sent to it and each screen's _ExecuteCommand as the way commands come back
 * from Unity. Each test logs in, taps a unit or button, reads the intent the tap started and
 * builds that screen with open, then polls with waitFor until the server's answers are shown.
 * Unity commands are strings whose parts are joined by #@, and the assertions compare whole
 * strings in order, so any change in format or order of the messages fails a test.
 */
package com.zenvevel.nav

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.unity3d.player.UnityPlayer
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.view.mvp.ui.activity.MonitorPlayActivity
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.nav.mvp.ui.activity.CavePersonActivity
import com.zenvevel.nav.mvp.ui.activity.ConstructionSuggestionActivity
import com.zenvevel.nav.mvp.ui.activity.GisLandActivity
import com.zenvevel.nav.mvp.ui.activity.HomeActivity
import com.zenvevel.nav.mvp.ui.activity.ProgressActivity
import com.zenvevel.nav.mvp.ui.activity.SceneBeamActivity
import com.zenvevel.nav.mvp.ui.activity.SceneBridgeActivity
import com.zenvevel.nav.mvp.ui.activity.SceneTunnelActivity
import com.zenvevel.nav.program.mvp.ui.activity.ProgramDetailActivity
import com.zenvevel.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SceneTest {
    @After
    fun close() = closeScreens()

    /** The nav tab's unit list after logging in with [phone]; the tap on [unit] opens its scene. */
    private fun openUnit(unit: String, phone: String = "13800000001"): Pair<HomeActivity, Intent> {
        val home = navHome(phone).get()
        // The tap goes to the row whose tvUnitName matches exactly; row waits until that row is
        // laid out.
        row(home.findViewById(R.id.listUnitView), R.id.tvUnitName, unit).performClick()
        // The home screen and the intent are both returned, because some tests check messages the
        // tap sends before the scene is built.
        return home to nextScreen(home)
    }

    private fun tunnel(): SceneTunnelActivity {
        val (_, intent) = openUnit("大坪隧道进口左洞")
        // Every tunnel test starts from this one unit, so the figures asserted below come from its
        // data.
        return open(SceneTunnelActivity::class.java, intent)
    }

    /** A tunnel of the unit list opens its scene: figures, rock and forecast hints, view modes, process cycle. */
    @Test
    fun tunnelScene() {
        val scene = tunnel()
        // The wait covers three fields, so none of them is read before it is filled.
        waitFor("the tunnel figures") {
            scene.text(R.id.tvPersons1) == "18" && scene.text(R.id.tvGeologyPredict1).isNotEmpty() &&
                scene.text(R.id.tvTunnelSubUnitAvgProgress1) == "本月完成86.4米，开累完成580.5米，预计2025年06月30日实现贯通"
        }
        assertEquals("69.5", scene.text(R.id.tvLen1))
        assertEquals("米后\u2003进入V级围岩 >", scene.text(R.id.tvRockInfo1))
        assertEquals("K12+890——K12+920段可能存在塌方 >", scene.text(R.id.tvGeologyPredict1))
        // Only a lower bound is asserted; a text that is not a number counts as 0 and fails.
        waitFor("the safe days") { (scene.text(R.id.tvSafeDay1).toIntOrNull() ?: 0) > 365 }

        // Cleared so the list below holds only what the two clicks send.
        UnityPlayer.sentMessages.clear()
        scene.findViewById<View>(R.id.btnDefault1).performClick()
        scene.findViewById<View>(R.id.btnDefault1).performClick()
        // Two clicks on the same button send 3001#@2 and then 3001#@0, so the button toggles;
        // element 2 of each recorded message is the command string.
        assertEquals(listOf("3001#@2", "3001#@0"), UnityPlayer.sentMessages.map { it[2] })

        scene.findViewById<View>(R.id.btnLoop1).performClick()
        var loop: DialogFragment? = null
        // The cycle dialog is found by its tag and is ready once its view exists.
        waitFor("the process cycle") { loop = scene.supportFragmentManager.findFragmentByTag("loopView2") as DialogFragment?; loop?.view != null }
        assertEquals("装药爆破未开始", loop!!.requireView().findViewById<TextView>(R.id.tvStatus).text)
        // Four entries are expected in this tunnel's cycle menu.
        assertEquals(4, loop!!.requireView().findViewById<ViewGroup>(R.id.menuView).childCount)
    }

    /** A bridge of the unit list points Unity at it and shows its safe days and the work going on. */
    @Test
    fun bridgeScene() {
        // Cleared before the tap, because a bridge's commands are sent when the unit is tapped,
        // before its scene exists.
        UnityPlayer.sentMessages.clear()
        val (_, intent) = openUnit("清水河大桥左幅")
        // Only commands starting with 200 are compared, so other messages sent by the tap do not
        // matter; 2000 must come before 2002.
        assertEquals(listOf("2000#@QSHDQ", "2002#@23"), UnityPlayer.sentMessages.map { it[2] }.filter { it.startsWith("200") })
        val scene = open(SceneBridgeActivity::class.java, intent)
        // Waiting for tvSafeDay to leave "0" shows that the bridge's answer has arrived.
        waitFor("the bridge figures") { scene.text(R.id.tvPrg).isNotEmpty() && scene.text(R.id.tvSafeDay) != "0" }
        assertEquals("正在进行桩基施工 >", scene.text(R.id.tvCurrentBuild))
        assertEquals("目前正在进行桩基施工", scene.text(R.id.tvPrg))

        UnityPlayer.sentMessages.clear()
        // One click on the first switch must send exactly one command and also check the second
        // switch.
        scene.findViewById<CompoundButton>(R.id.btnSwitchDx).performClick()
        assertEquals(listOf("2001#@1"), UnityPlayer.sentMessages.map { it[2] })
        assertTrue(scene.findViewById<CompoundButton>(R.id.btnSwitchDx2).isChecked)
    }

    /** A beam yard opens the beam scene; Unity's beam pick and its beam summary lead to the field module's route. */
    @Test
    fun beamScene() {
        UnityPlayer.sentMessages.clear()
        val (_, intent) = openUnit("二标段梁场预制区", "13800000004")
        // This unit belongs to the second phone's login; the tap must send 4000#@LC2 among its
        // messages.
        assertTrue(UnityPlayer.sentMessages.any { it[2] == "4000#@LC2" })
        val scene = open(SceneBeamActivity::class.java, intent)
        // The shared UnityUtils.player view must be moved into this screen's container as its
        // first child.
        assertEquals(UnityUtils.player, scene.findViewById<ViewGroup>(R.id.unityContainer).getChildAt(0))

        // _ExecuteCommand plays Unity calling back into the screen; 4000#@7 picks beam 7.
        scene._ExecuteCommand("4000#@7")
        waitFor("the beam id") { UnityUtils.beamId == 7 }
        ARouter.openLog()
        // The 4001 payload is JSON with three counts given as strings; handling it routes to the
        // field module, which shows in the log.
        scene._ExecuteCommand("4001#@{\"daily_progress_info_bz_num\":\"3\",\"daily_progress_info_lm_num\":\"2\",\"daily_progress_info_cl_num\":\"1\"}")
        waitFor("the beam route") { ShadowLog.getLogs().any { it.msg.contains("/field/BeamMainActivity") } }
    }

    /** The menu's full-screen button opens the GIS view; Unity's tunnel pick there opens that tunnel's scene. */
    @Test
    fun gisLand() {
        val home = navHome().get()
        // The full-screen button sits inside layoutBtn, so the menu must be visible before it is
        // clicked.
        waitFor("the Unity menu") { home.findViewById<View>(R.id.layoutBtn).visibility == View.VISIBLE }
        // Unity's tunnel pick is looked up in the unit list
        waitFor("the sub-units") { (home.findViewById<RecyclerView>(R.id.listUnitView).adapter?.itemCount ?: 0) > 0 }
        home.findViewById<View>(R.id.btnWhirl1).performClick()
        val gis = open(GisLandActivity::class.java, nextScreen(home))
        assertEquals(UnityUtils.player, gis.findViewById<ViewGroup>(R.id.unityContainer).getChildAt(0))

        // The command carries two numbers; the second, 22, becomes subUnitId and its name is taken
        // from the unit list.
        gis._ExecuteCommand("3008#@11#@22")
        // The tunnel scene is started from home, not from the GIS screen, so the intent is read
        // from home.
        val scene = nextScreen(home)
        assertEquals(SceneTunnelActivity::class.java.name, scene.component!!.className)
        assertEquals(22, scene.getIntExtra("subUnitId", 0))
        assertEquals("大坪隧道出口左洞", scene.getStringExtra("unitName"))

        // A 1022 command with camera JSON opens the monitor player from the GIS screen itself,
        // passing camera_dev_serial on as deviceSerial.
        gis._ExecuteCommand("1022#@{\"camera_dev_serial\":\"D87654321\",\"camera_channel\":\"2\",\"camera_control\":0}")
        val monitor = nextScreen(gis)
        assertEquals(MonitorPlayActivity::class.java.name, monitor.component!!.className)
        assertEquals("D87654321", monitor.getStringExtra("deviceSerial"))
    }

    /** The scene's progress button lists the tunnel's progress; a range from the date screen is shown and loaded. */
    @Test
    fun progress() {
        val scene = tunnel()
        scene.findViewById<View>(R.id.btnProgress1).performClick()
        val progress = open(ProgressActivity::class.java, nextScreen(scene))
        val list = progress.findViewById<RecyclerView>(R.id.listView)
        // Waits for the row planned at 90; its real length, 86.4, is read from tvRealLen.
        row(list, R.id.tvPlanLen, "90")
        assertEquals("86.4", progress.text(R.id.tvRealLen))

        // the tab bar shows each label inside it, below the tab's padding
        val tabs = progress.findViewById<TabView>(R.id.tabView)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.forEach {
            // A label's content height is its height minus top and bottom padding; it must hold
            // one line, or the text is clipped.
            assertTrue("${it.text}: ${it.height} high", it.height - it.paddingTop - it.paddingBottom >= it.lineHeight)
        }
        // Tab 3 is picked before the day field is tapped.
        tabs.getChildAt(3).performClick()
        progress.findViewById<View>(R.id.layoutDayTime).performClick()
        // The date screen is started for a result; this same request is used below to send the
        // result back.
        val choose = shadowOf(progress).nextStartedActivityForResult
        assertEquals(DateChooseActivity::class.java.name, choose.intent.component!!.className)
        val dates = open(DateChooseActivity::class.java, choose.intent)
        val days = dates.findViewById<RecyclerView>(com.zenvevel.common.R.id.calendarView)
        // Only cells reading 1 or 2 are kept, and the first two are clicked in order.
        val cells = (0 until days.childCount).map { days.getChildAt(it) as TextView }.filter { it.text.toString() == "1" || it.text.toString() == "2" }
        cells.take(2).forEach { it.performClick() }
        // tvRight confirms the choice and sets the date screen's result code and intent.
        dates.findViewById<View>(com.zenvevel.common.R.id.tvRight).performClick()
        val result = shadowOf(dates).resultIntent
        shadowOf(progress).receiveResult(choose.intent, shadowOf(dates).resultCode, result)
        // The range travels as a serializable Pair in the data extra and is shown as first and
        // second joined by 至.
        val range = result.getSerializableExtra("data") as Pair<*, *>
        assertEquals("${range.first}至${range.second}", progress.text(R.id.tvDay))
        // After reloading for the range the list must show the 90 row again.
        row(list, R.id.tvPlanLen, "90")
    }

    /** The scene's people button lists who is in the tunnel; a face with a gate picture opens its preview. */
    @Test
    fun cavePerson() {
        val scene = tunnel()
        scene.findViewById<View>(R.id.layoutPersons1).performClick()
        val people = open(CavePersonActivity::class.java, nextScreen(scene))
        // The title is the unit's name followed by a fixed suffix.
        assertEquals("大坪隧道进口左洞在洞人员", people.text(R.id.toolbar_title))
        // row searches the RecyclerView inside the RefreshRecyclerView.
        val list = people.findViewById<RefreshRecyclerView>(R.id.listPerson).recyclerView
        row(list, R.id.tvName, "王建军")
        // Only this person's face opens a preview, so the click is made on their row.
        row(list, R.id.tvName, "罗大勇").findViewById<View>(R.id.ivFace).performClick()
        val preview = nextScreen(people)
        assertEquals(PicturePreviewActivity::class.java.name, preview.component!!.className)
        // The preview gets a list of picture paths; the first must end with the server's file
        // path.
        assertTrue(preview.getStringArrayListExtra(com.zenvevel.common.config.Constans.PICTURE_PREVIEW)!![0].endsWith("/files/mod.png"))
    }

    /** The scene's rock hint suggests suppliers and the plans for that rock; a plan opens its detail. */
    @Test
    fun constructionSuggestion() {
        val scene = tunnel()
        // The rock hint becomes visible only once its data is in, so the tap waits for that.
        waitFor("the rock hint") { scene.findViewById<View>(R.id.layoutRock1).visibility == View.VISIBLE }
        scene.findViewById<View>(R.id.layoutRock1).performClick()
        val suggestion = open(ConstructionSuggestionActivity::class.java, nextScreen(scene))
        // The equipment and material lists fill on their own, so each row is waited for
        // separately.
        row(suggestion.findViewById(R.id.listDevice), R.id.tvName, "贵阳中联重科设备租赁有限公司")
        row(suggestion.findViewById(R.id.listMaterial), R.id.tvName, "贵州水泥集团有限公司")
        row(suggestion.findViewById(R.id.listProgram), R.id.tvTitle, "台阶法开挖施工方案").performClick()
        val detail = nextScreen(suggestion)
        assertEquals(ProgramDetailActivity::class.java.name, detail.component!!.className)
        // The plan's id, 51, is passed on as the int extra id.
        assertEquals(51, detail.getIntExtra("id", 0))
    }
}
