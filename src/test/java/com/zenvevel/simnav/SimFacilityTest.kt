/*
 * Places temporary facilities in the simulation's 3D view and checks the messages sent to the
 * scene, the screens started and the records kept by TestServer. Each test opens the view through
 * facilityView, which waits until the preview button carries the XMB facility type. dialog and
 * rowOf wait for tagged fragments and RecyclerView rows to exist before they are used, since only
 * laid-out views can be clicked. A plan comes back through receiveResult, a drop through a
 * DragEvent built by reflection, and the scene's command through _ExecuteCommand; resetUnity runs
 * before each test.
 */
package com.zenvevel.simnav

import android.app.Activity
import android.content.Intent
import android.view.DragEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.simnav.mvp.ui.activity.SimProgramActivity
import com.zenvevel.simnav.mvp.ui.activity.SimTunnelSceneActivity
import com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.restored
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SimFacilityTest {
    @Before
    fun setUp() = resetUnity()

    /**
     * Returns the 3D view only once the preview button's tag equals Temporary.XMB.type, the state
     * the tests start from.
     */
    private fun facilityView(): SimUnityActivity {
        val view = view3d()
        waitFor("the next facility") { view.findViewById<View>(R.id.btnSimPreview).tag == Temporary.XMB.type }
        return view
    }

    /**
     * The cast with as DialogFragment? yields null while no fragment has the tag, and the view
     * stays null until the fragment is created, so the predicate is false in both cases.
     */
    private fun dialog(activity: SimUnityActivity, tag: String): View {
        var dialog: DialogFragment? = null
        waitFor("the $tag dialog") { dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; dialog?.view != null }
        return dialog!!.requireView()
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, so rows past the screen
     * must be scrolled to first, as with row 11 below.
     */
    private fun rowOf(list: RecyclerView, i: Int): View {
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A facility's models, its plan confirmed, the model dropped into the scene with the plan's figures. */
    @Test
    fun placeFacility() {
        val view = facilityView()
        view.findViewById<View>(R.id.btnSimPreview).performClick()
        val models = view.findViewById<RecyclerView>(R.id.listModelView)
        waitFor("the project department models") { models.adapter?.itemCount == 1 }
        assertEquals(view.getString(R.string.sim_temporary_xmb_tip_2), view.findViewById<TextView>(R.id.tvModelUnityTip).text.toString())
        val model = rowOf(models, 0)
        assertEquals("项目驻地", model.findViewById<TextView>(R.id.tvModelName).text.toString())

        // Long-pressing before a plan is confirmed only shows a toast asking for one.
        model.findViewById<View>(R.id.iconModel).performLongClick()
        assertEquals(view.getString(R.string.sim_toast_please_sure_program), ShadowToast.getTextOfLatestToast())
        model.findViewById<View>(R.id.tvModelName).performClick()
        // Clicking the model's name starts the plan screen for the model with idUn 35.
        val plan = shadowOf(view).nextStartedActivity
        assertEquals(SimProgramActivity::class.java.name, plan.component!!.className)
        assertEquals(35, plan.getIntExtra("idUn", 0))
        // The plan result carries money, amount and day as strings and position as an Int; the
        // money figure reappears in the placement message.
        shadowOf(view).receiveResult(plan, Activity.RESULT_OK,
            Intent().putExtra("money", "180").putExtra("amount", "1").putExtra("day", "40").putExtra("position", 0))
        assertEquals(view.getString(R.string.sim_building_success), view.findViewById<TextView>(R.id.tvModelUnityTip).text.toString())

        // With the plan confirmed, the same long press now sends 11004#@4 to the scene.
        model.findViewById<View>(R.id.iconModel).performLongClick()
        assertEquals("11004#@4", unityMessages().last())
        val receiver = view.findViewById<View>(R.id.dragViewReceiver)
        // DragEvent has no public constructor, so one is obtained and its private action and
        // coordinates are set by reflection.
        val drop = ReflectionHelpers.callStaticMethod<DragEvent>(DragEvent::class.java, "obtain")
        ReflectionHelpers.setField(drop, "mAction", DragEvent.ACTION_DROP)
        ReflectionHelpers.setField(drop, "mX", 120f)
        ReflectionHelpers.setField(drop, "mY", 80f)
        receiver.dispatchDragEvent(drop)
        val placed = unityMessages().last()
        // The message must begin with 11300#@120#@, where 120 matches the drop's x. It must also
        // hold the model id 3 and the money "180" as a JSON string, taken from the plan result.
        assertTrue(placed, placed.startsWith("11300#@120#@") && "\"sim_building_mod_id_un\":3" in placed && "\"sim_building_money\":\"180\"" in placed)
        // _ExecuteCommand hands the activity the command 11300#@1; after it the menu button is
        // enabled again and the drop receiver is hidden.
        view._ExecuteCommand("11300#@1")
        waitFor("the buttons back") { view.findViewById<View>(R.id.btnMenu).isEnabled }
        assertEquals(View.GONE, receiver.visibility)
    }

    /** The tunnel structure lists the project's sub-units; a new one is stored and its scene opened. */
    @Test
    fun addTunnelSubUnit() {
        val view = facilityView()
        view.findViewById<View>(R.id.btnMenu).performClick()
        val facilities = dialog(view, "unit_dialog_temporary_facility").findViewById<RecyclerView>(R.id.listView)
        // There are fourteen facilities, and row 11 lies past the first screen, hence the scroll.
        waitFor("the facilities") { facilities.adapter?.itemCount == 14 }
        facilities.scrollToPosition(11)
        rowOf(facilities, 11).performClick()

        val zt = dialog(view, "unit_dialog_zt_model")
        rowOf(zt.findViewById(R.id.listView), 0).findViewById<View>(R.id.tvModelName).performClick()
        val subs = zt.findViewById<RecyclerView>(R.id.listSubUnit)
        waitFor("the project's sub-units") { subs.adapter?.itemCount == 1 }
        // brought back after the process ended, the dialog lists the project's sub-units again
        val again = dialog(restored(view), "unit_dialog_zt_model")
        rowOf(again.findViewById(R.id.listView), 0).findViewById<View>(R.id.tvModelName).performClick()
        waitFor("the sub-units again") { again.findViewById<RecyclerView>(R.id.listSubUnit).adapter?.itemCount == 1 }

        // Submitting before a tunnel is chosen must only show the choose-tunnel toast.
        zt.findViewById<View>(R.id.btnAddTunnelSub).performClick()
        zt.findViewById<View>(R.id.btnTunnelSubSubmit).performClick()
        assertEquals(view.getString(R.string.sim_please_choose_tunnel_name), ShadowToast.getTextOfLatestToast())
        zt.findViewById<View>(R.id.tvTunnelName).performClick()
        val options = zt.findViewById<RecyclerView>(R.id.listOption)
        waitFor("the project's tunnels") { options.adapter?.itemCount == 1 }
        rowOf(options, 0).findViewById<View>(R.id.tvOption).performClick()
        // Choosing the project's one tunnel fills in the start prefix K.
        assertEquals("K", zt.findViewById<TextView>(R.id.tvStartPre).text.toString())
        // The start mark is 4+650 and the end mark is 4+200.
        zt.findViewById<EditText>(R.id.tvSubName).setText("出口右洞")
        zt.findViewById<EditText>(R.id.tvStartNumber1).setText("4")
        zt.findViewById<EditText>(R.id.tvStartNumber2).setText("650")
        zt.findViewById<EditText>(R.id.tvEndNumber1).setText("4")
        zt.findViewById<EditText>(R.id.tvEndNumber2).setText("200")
        zt.findViewById<View>(R.id.btnTunnelSubSubmit).performClick()

        val scene = next(view, SimTunnelSceneActivity::class.java)
        // The submitted sub-unit is picked from the TestServer store by name, so other stored rows
        // do not match.
        val sub = TestServer.server!!.store()["sim_tunnel_subs"]!!.first { it["sim_tunnel_sub_name"].asString == "出口右洞" }
        assertEquals(1, sub["sim_tunnel_sub_sim_tunnel_id_un"].asInt)
        assertEquals("4+650", sub["sim_tunnel_sub_pile_start_string"].asString)
        // From 4+650 to 4+200 is 450. stripTrailingZeros turns 450.00 into 4.5E+2 and
        // toPlainString prints that as 450, so any scale the store keeps compares equal.
        assertEquals("450", sub["sim_tunnel_sub_pile_length"].asBigDecimal.stripTrailingZeros().toPlainString())
        // The started scene's subUnit extra carries the stored row's id, which ties the screen to
        // the record just made.
        assertEquals(sub["sim_tunnel_sub_id"].asInt, scene.intent.getParcelableExtra<ESimTunnelSubWrap>("subUnit")!!.sim_tunnel_sub.sim_tunnel_sub_id)
    }
}
