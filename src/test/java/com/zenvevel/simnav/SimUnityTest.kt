/*
 * Checks the simulation's 3D view: the tip naming the next facility, the settings dialog listing
 * the project and its tunnel, and the construction preview, whose step sends the tunnel's timeline
 * to the scene. The tests open the screen with view3d, then wait on its views and on the dialog
 * tagged unit_dialog_preview. The scene's traffic is read through unityMessages. One test restores
 * the screen to show that the settings dialog is rebuilt, and resetUnity runs before each test.
 */
package com.zenvevel.simnav

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity
import com.zenvevel.test.restored
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimUnityTest {
    @Before
    fun setUp() = resetUnity()


    /**
     * Returns the fragment itself, not its view, so a caller can dismiss it; the settings and the
     * preview both use the tag unit_dialog_preview.
     */
    private fun dialog(activity: SimUnityActivity, tag: String): DialogFragment {
        var dialog: DialogFragment? = null
        waitFor("the $tag dialog") { dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; dialog?.view != null }
        return dialog!!
    }

    /** The next facility to place, the project and tunnel settings, and the construction preview. */
    @Test
    fun projectView() {
        val view = view3d()
        // the project has a rebar yard (103) and a tunnel; the project department (101) comes first
        val tip = view.findViewById<TextView>(R.id.tvUnityTip)
        waitFor("the next facility") { tip.text.toString() == view.getString(R.string.sim_temporary_xmb_tip_1) }
        assertEquals(Temporary.XMB.type, view.findViewById<View>(R.id.btnSimPreview).tag)

        view.findViewById<View>(R.id.btnSet).performClick()
        val rows = dialog(view, "unit_dialog_preview").requireView().findViewById<RecyclerView>(R.id.listView)
        // Four rows are needed, with the fourth laid out before it is read, since that row holds
        // the tunnel's chainage.
        waitFor("the project and its tunnel") { rows.adapter?.itemCount == 4 && rows.findViewHolderForAdapterPosition(3) != null }
        assertEquals("K3+200--K4+650", rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tvTunnelZh).text.toString())
        dialog(view, "unit_dialog_preview").dismiss()
        // Both dialogs share one tag, so the old dialog must be gone before the next lookup, or
        // dialog() could return it.
        waitFor("the settings closed") { view.supportFragmentManager.findFragmentByTag("unit_dialog_preview") == null }

        view.findViewById<View>(R.id.btnPreview).performClick()
        val steps = dialog(view, "unit_dialog_preview").requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor("the construction steps") { steps.adapter?.itemCount == 1 && steps.findViewHolderForAdapterPosition(0) != null }
        val step = steps.findViewHolderForAdapterPosition(0)!!.itemView
        // The title is the step name, an em space and the length 300, written either as 300 or as
        // 300.0.
        assertTrue(step.findViewById<TextView>(R.id.tvTitle).text.toString().matches(Regex("进洞施工\u2003300(\\.0)?米")))
        assertEquals("2024.03.01--2024.05.31", step.findViewById<TextView>(R.id.tvTime).text.toString())
        step.findViewById<View>(R.id.tvTitle).performClick()
        waitFor("the first step shown") { view.findViewById<TextView>(R.id.tvStepName).text.toString() == "进洞施工" }
        // the tunnel's timeline, with its sub-unit, goes to the scene
        val timeline = unityMessages().last { it.startsWith("11101#@") }
        assertTrue(timeline, "\"sub_unit_tag\":\"STS1\"" in timeline && "进洞" in timeline && "完成" in timeline)
        assertEquals(2, view.findViewById<RecyclerView>(R.id.listViewStep).adapter!!.itemCount)
    }

    /** Brought back after the process ended with the settings open, they list the project and its tunnel again. */
    @Test
    fun settingsBroughtBack() {
        val view = view3d()
        // The settings button is awaited until it is enabled, so that the click which follows can
        // open the dialog.
        waitFor("the buttons") { view.findViewById<View>(R.id.btnSet).isEnabled }
        view.findViewById<View>(R.id.btnSet).performClick()
        // The dialog is awaited before restoring, so it is part of the state the restored screen
        // rebuilds.
        dialog(view, "unit_dialog_preview")
        // The rows are read from the restored screen's dialog, not from the first one.
        val rows = dialog(restored(view), "unit_dialog_preview").requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor("the project and its tunnel") { rows.adapter?.itemCount == 4 && rows.findViewHolderForAdapterPosition(3) != null }
        assertEquals("K3+200--K4+650", rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tvTunnelZh).text.toString())
    }
}
