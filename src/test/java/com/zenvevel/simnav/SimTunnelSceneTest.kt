/*
 * Opens the scene of the first project's first sub-unit. It checks the progress text, the data
 * exchanged with the Unity scene, and a progress report made through the quantity plan. Scene
 * requests are simulated with _ExecuteCommand, and the app's answers are read from unityMessages.
 * The plan's result is handed back with receiveResult.
 */
package com.zenvevel.simnav

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.simnav.mvp.ui.activity.SimProgramActivity
import com.zenvevel.simnav.mvp.ui.activity.SimTunnelSceneActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimTunnelSceneTest {
    @Before
    fun setUp() = resetUnity()

    /** A sub-unit's scene with its progress; a length dug, given on the quantity plan, is stored and added. */
    @Test
    fun reportProgress() {
        val home = firstProjectHome()
        val grid = home.findViewById<RecyclerView>(R.id.listUnitView)
        waitFor("the sub-unit grid") { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val scene = next(home, SimTunnelSceneActivity::class.java)

        assertEquals("进口左洞", scene.findViewById<TextView>(R.id.tvSubName).text.toString())
        val progress = scene.findViewById<TextView>(R.id.tvProgress)
        // 700 m long, 120.5 m dug; 700 / 2.5 = 280 days from 2024-03-05
        assertEquals("已开挖120.5米，剩余579.5米，预计2024年12月10日完工", progress.text.toString())
        // Opening the scene has already sent command 13000 with unit_id 1.
        assertTrue(unityMessages().any { it.startsWith("13000#@{\"unit_id\":1,") })
        // the scene asks for the sub-unit's progress
        scene._ExecuteCommand("13000")
        // The 13001 answer is sent asynchronously, so the test polls for it.
        waitFor("the progress sent to the scene") { unityMessages().any { it.startsWith("13001#@") } }
        val sent = unityMessages().first { it.startsWith("13001#@") }
        // The answer must carry d_r_d_end_string "3+320.5"; the message itself serves as the
        // failure text.
        assertTrue(sent, sent.contains("\"d_r_d_end_string\":\"3+320.5\""))

        scene.findViewById<View>(R.id.btnBuild).performClick()
        val plan = Robolectric.buildActivity(SimProgramActivity::class.java, shadowOf(scene).nextStartedActivity).setup().get()
        plan.findViewById<EditText>(R.id.tvAmount1).setText("50")
        plan.findViewById<View>(R.id.btnSure).performClick()
        // Robolectric routes no results, so the plan's result is delivered to the scene for the
        // intent the scene started for a result.
        shadowOf(scene).receiveResult(shadowOf(scene).nextStartedActivityForResult.intent, shadowOf(plan).resultCode, shadowOf(plan).resultIntent)

        // The 50 m entered is added: 120.5 + 50 = 170.5 m dug, and 579.5 − 50 = 529.5 m left.
        waitFor("the progress added") { progress.text.startsWith("已开挖170.5米，剩余529.5米") }
        // The newest process row belongs to sub-unit 1 and holds the 50 m entered.
        val stored = TestServer.server!!.store()["sim_tunnel_processes"]!!.last()
        assertEquals(1, stored["sim_tunnel_process_sub_id_un"].asInt)
        assertEquals("50", stored["sim_tunnel_process_length"].asBigDecimal.toPlainString())
    }
}
