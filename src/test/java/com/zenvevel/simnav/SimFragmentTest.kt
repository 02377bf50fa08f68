/*
 * Covers the sim project home after a login; the helper opens SimHomeActivity and waits until the
 * first project's name shows. The first test checks the messages exchanged with Unity, the
 * sub-unit grid, the floating menu and the nav shortcuts by the intents they start. The second
 * drives voice search through static fields on the speech classes and feeds scan answers back as
 * activity results. Started intents are taken one at a time, so each click must be followed by
 * reading its intent before the next click.
 */
package com.zenvevel.simnav

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.yzq.zxinglibrary.android.CaptureActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavListActivity
import com.zenvevel.nav.program.mvp.ui.activity.ProgramActivity
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimMapActivity
import com.zenvevel.simnav.mvp.ui.activity.SimTunnelSceneActivity
import com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTunnelSubWrap
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SimFragmentTest {
    @Before
    fun setUp() = resetUnity()

    private fun home(): SimHomeActivity {
        val home = next(simLogin("13900000001"), SimHomeActivity::class.java)
        // Waiting on the project name means the project list has loaded before any test uses the
        // home.
        waitFor("the first project") {
            home.findViewById<AppCompatTextView>(R.id.tvProject).text.toString() == "龙洞堡隧道模拟项目"
        }
        return home
    }

    /** The first project in Unity, its sub-unit grid opening the tunnel scene, the floating menu and the shortcuts. */
    @Test
    fun projectHome() {
        val home = home()
        // Unity loaded: the project is set up in the scene, and when the scene asks (6) it gets the project id
        waitFor("the project set up in Unity") { unityMessages().any { it.startsWith("3#@") } }
        // This sends the command as if it came from the scene, and the reply is expected to carry
        // the project id.
        home._ExecuteCommand("6")
        waitFor("the project id sent to Unity") { "11000#@1" in unityMessages() }

        val grid = home.findViewById<RecyclerView>(R.id.listUnitView)
        // Both a count of one and a bound holder are needed, because the click goes to a laid-out
        // row view.
        waitFor("the sub-unit grid") { grid.adapter?.itemCount == 1 && grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val scene = shadowOf(home).nextStartedActivity
        assertEquals(SimTunnelSceneActivity::class.java.name, scene.component!!.className)
        // The sub-unit travels as a parcelable ESimTunnelSubWrap under "subUnit".
        assertEquals("进口左洞", scene.getParcelableExtra<ESimTunnelSubWrap>("subUnit")!!.sim_tunnel_sub.sim_tunnel_sub_name)

        home.findViewById<View>(R.id.btnLocateDefault).performClick()
        // Only the last message is checked, so messages sent earlier during loading do not matter
        // here.
        assertEquals("8", unityMessages().last())
        home.findViewById<View>(R.id.btnWhirl1).performClick()
        val view3d = shadowOf(home).nextStartedActivity
        assertEquals(SimUnityActivity::class.java.name, view3d.component!!.className)
        assertEquals(1, view3d.getParcelableExtra<ESimProject>("project")!!.sim_project_id)
        home.findViewById<View>(R.id.btnCreate).performClick()
        assertEquals(SimMapActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // the shortcuts open the nav screens by their routes, at the project's place
        home.findViewById<View>(R.id.btnMenuMate).performClick()
        val search = shadowOf(home).nextStartedActivity
        assertEquals(SearchNavActivity::class.java.name, search.component!!.className)
        assertEquals(2, search.getIntExtra("tagNav", 0))
        // The delta of 1e-9 compares the double read back from the extra without requiring exact
        // equality.
        assertEquals(26.5521, search.getDoubleExtra("lat", 0.0), 1e-9)
        home.findViewById<View>(R.id.btnMenuExec).performClick()
        assertEquals(ProgramActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.layoutToSearch).performClick()
        assertEquals(SearchNavListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** Voice search counts the answers of the four searches and opens the full search; a scanned text is shown, a scanned link opened. */
    @Test
    fun voiceSearchAndScan() {
        val home = home()
        // These are granted up front so that the mic and scan presses need no permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // nextResult sets what the mic press recognises, and clearing spoken leaves only this
        // test's speech to search.
        SpeechRecognizer.nextResult = "贵州"
        SpeechSynthesizer.spoken.clear()
        home.findViewById<View>(R.id.btnMic).performClick()
        // 贵州 is in the names or addresses of one labour, two material and two equipment suppliers
        waitFor("the answer count spoken") { "为您找到“贵州”相关结果5条" in SpeechSynthesizer.spoken }
        val list = next(home, SearchNavListActivity::class.java)
        assertEquals("贵州", list.intent.getStringExtra("keyword"))

        home.findViewById<View>(R.id.btnQr).performClick()
        val scan = shadowOf(home).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("codedContent", "K3+200 进口左洞"))
        // A plain text result from the scanner is shown as a toast.
        waitFor("the scanned text") { ShadowToast.getTextOfLatestToast() == "K3+200 进口左洞" }
        home.findViewById<View>(R.id.btnQr).performClick()
        val scan2 = shadowOf(home).nextStartedActivity
        shadowOf(home).receiveResult(scan2, Activity.RESULT_OK, Intent().putExtra("codedContent", "https://site.example/unit/1"))
        // A result that is a link leads to an ACTION_VIEW intent with the link as its data.
        val browser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://site.example/unit/1", browser.dataString)
    }
}
