/*
 * Draws a tunnel on the seed's first project, going from home through the map sheet's edit button
 * to SimUnityDrawActivity. The test plays the Unity scene's side: it calls _ExecuteCommand with
 * the scene's commands and reads the app's replies from unityMessages, where code and data are
 * joined by "#@". The tunnel form and the save choice are dialog fragments found by tag. The saved
 * tunnel is checked in the TestServer store.
 */
package com.zenvevel.simnav

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimMapActivity
import com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity
import com.zenvevel.simnav.mvp.ui.activity.SimUnityDrawActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SimUnityDrawTest {
    @Before
    fun setUp() = resetUnity()

    /** The structure data the scene reports for "11007": one tunnel of [tag] drawn [length] long. */
    private fun sceneData(tag: String, length: Int) =
        """{"total_count":1,"total_pages":1,"page":0,"page_size":20,"result":[{"project_id":1,""" +
                """"simStructureData":[{"unit_project_id":0,"unit_project_tag":"$tag","unit_project_name":"","type":1,"startPile":3000.0,"length":$length.0}]}]}"""

    /** From the map's edit button, a tunnel is added, drawn in the scene and saved with its drawn length. */
    @Test
    fun drawTunnel() {
        val home = next(simLogin("13900000001"), SimHomeActivity::class.java)
        home.findViewById<View>(R.id.btnCreate).performClick()
        val map = next(home, SimMapActivity::class.java)
        val sheet = map.findViewById<RecyclerView>(R.id.listView)
        // This account has two projects, and the edit button in the first bound row opens the
        // drawing screen.
        waitFor("the projects on the map") { sheet.adapter?.itemCount == 2 && sheet.findViewHolderForAdapterPosition(0) != null }
        sheet.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnEditBim).performClick()
        val draw = next(map, SimUnityDrawActivity::class.java)

        // the scene asks for the project (6), is given it, and reports it shown (11000)
        draw._ExecuteCommand("6")
        // The app answers command 6 with 11000 and the project id 1.
        waitFor("the project sent to the scene") { "11000#@1" in unityMessages() }
        draw._ExecuteCommand("11000")
        // The drawing tools appear only after the scene reports 11000.
        waitFor("the drawing tools") { draw.findViewById<View>(R.id.contentView).visibility == View.VISIBLE }

        draw.findViewById<View>(R.id.btnTunnelAdd).performClick()
        var add: DialogFragment? = null
        // The dialog's view exists only once the fragment has been created, so the lookup is
        // repeated on each poll.
        waitFor("the tunnel form") { add = draw.supportFragmentManager.findFragmentByTag("unit_dialog_add") as DialogFragment?; add?.view != null }
        val form = add!!.requireView()
        form.findViewById<EditText>(R.id.tvName).setText("观音山隧道")
        form.findViewById<EditText>(R.id.tvStartPre).apply { requestFocus(); setText("DK") }
        form.findViewById<EditText>(R.id.tvStartNumber1).setText("3")
        form.findViewById<EditText>(R.id.tvStartNumber2).setText("0")
        form.findViewById<EditText>(R.id.tvEndNumber1).setText("3")
        // Each pile is entered as a prefix plus two number fields; here the start is DK3+0 and the
        // end is DK3+500.
        form.findViewById<EditText>(R.id.tvEndNumber2).setText("500")
        form.findViewById<EditText>(R.id.tvCost).setText("9000")
        form.findViewById<View>(R.id.btnAdd).performClick()

        val tunnels = TestServer.server!!.store()["sim_tunnels"]!!
        // The form is saved to the server asynchronously, so the test polls the store for the
        // name.
        waitFor("the tunnel stored") { tunnels.any { it["sim_tunnel_name"].asString == "观音山隧道" } }
        val tunnel = tunnels.first { it["sim_tunnel_name"].asString == "观音山隧道" }
        assertEquals("DK", tunnel["sim_tunnel_pile_prefix"].asString)
        assertEquals("3+0", tunnel["sim_tunnel_pile_start_string"].asString)
        assertEquals(1, tunnel["sim_tunnel_project_id_un"].asInt)
        // The stored tag links the server row to the structure the scene is told about.
        val tag = tunnel["sim_tunnel_tag"].asString
        waitFor("the new tunnel in the scene") { unityMessages().any { it.startsWith("11001#@") && "\"unit_project_tag\":\"$tag\"" in it } }
        // After the 11001 message, the last two messages sent are 11007 and then 11004 with 2.
        assertTrue(unityMessages().takeLast(2) == listOf("11007", "11004#@2"))

        // saving with "finish": the scene reports the drawn length, which is stored, then the 3D view opens
        passTime(200)
        // Save opens the unit_save_dialog fragment, and its finish button is answered by the
        // scene's 11007 data below.
        draw.findViewById<View>(R.id.btnSave).performClick()
        var save: DialogFragment? = null
        waitFor("the save choice") { save = draw.supportFragmentManager.findFragmentByTag("unit_save_dialog") as DialogFragment?; save?.view != null }
        save!!.requireView().findViewById<View>(R.id.btnFinish).performClick()
        // The scene's reply gives a drawn length of 420 for this tunnel's tag.
        draw._ExecuteCommand("11007#@" + sceneData(tag, 420))
        val view3d = next(draw, SimUnityActivity::class.java)
        // After the save, the 3D view opens for project 1.
        assertEquals(1, view3d.intent.getParcelableExtra<ESimProject>("project")!!.sim_project_id)
        assertEquals(draw.getString(R.string.sim_save_successful), ShadowToast.getTextOfLatestToast())
        // The end pile is the start of 3000 plus the drawn 420, giving 3420, which is written in
        // kilometre-plus-metre form as "3+420.0".
        assertEquals("420", tunnel["sim_tunnel_pile_length"].asBigDecimal.stripTrailingZeros().toPlainString())
        assertEquals("3420", tunnel["sim_tunnel_pile_end"].asBigDecimal.stripTrailingZeros().toPlainString())
        assertEquals("3+420.0", tunnel["sim_tunnel_pile_end_string"].asString)
    }
}
