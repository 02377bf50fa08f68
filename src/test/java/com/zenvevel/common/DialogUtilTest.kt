/*
 * Robolectric tests of DialogUtil, each on a fresh FragmentActivity: a test opens a dialog,
 * presses its buttons and checks what reaches the callback or a toast. Dialog views are looked up
 * through the activity's decor view, except the date-style pickers, which are reached through
 * ShadowDialog.getLatestDialog. Within a test each dialog is closed before the next opens, so
 * every lookup finds the dialog just shown.
 */
package com.zenvevel.common

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.loopview.LoopView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {

    /**
     * As the screens call the toolkit: an ask dialog confirms, a wheel reports the picked entry,
     * the date picker reports the day on its wheels, and the reason dialog refuses an empty reason.
     */
    @Test
    fun dialogsReportWhatWasChosen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val decor = activity.window.decorView

        var confirmed = false
        DialogUtil.showAskDialog(activity, "确定删除？", { confirmed = true })
        assertEquals("确定删除？", decor.findViewById<TextView>(R.id.tvContent).text)
        decor.findViewById<View>(R.id.btnEnsure).performClick()
        assertTrue(confirmed)
        // btnEnsure is gone from the decor view after the click, which shows the ask dialog
        // dismisses itself once confirmed.
        assertNull(decor.findViewById<View>(R.id.btnEnsure))

        var picked: Pair<String, Int>? = null
        DialogUtil.showSingleLoopDialog(activity, "请选择工区", mutableListOf("隧道一工区", "桥梁工区", "路基工区")) { value, index -> picked = value to index }
        // setCurrentItem counts from zero, so index 1 selects the second entry and the callback
        // gets 桥梁工区 with index 1.
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(1)
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals("桥梁工区" to 1, picked)

        var date: String? = null
        DialogUtil.showDatePickerDialog1(activity, needTime = false) { _, _, formatDate -> date = formatDate }
        // With no preDate and needTime false, confirming at once returns the wheels' starting day,
        // which the assertion expects to be today in yyyy-MM-dd form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_determine).performClick()
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), date)

        var reason: String? = null
        DialogUtil.showEditReasonDialog(activity, listener = object : DialogUtil.OnDetermineListener {
            override fun onDetermine(content: String) {
                reason = content
            }
        })
        // The first click is made with the editor still empty, so the reason is refused with a
        // toast and the listener is not called.
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals(activity.getString(R.string.please_input_approval_fail_reason), ShadowToast.getTextOfLatestToast())
        assertNull(reason)
        // Only once text is entered does the same button pass it to onDetermine.
        decor.findViewById<EditText>(R.id.editContent).setText("资料不全")
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals("资料不全", reason)
    }

    /** Each picker given a preset shows it and returns it as given: a date, a month, a year and a quarter. */
    @Test
    fun presetsComeBackAsGiven() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        // Each picker is confirmed through btn_determine of the latest dialog, so every determine
        // call must directly follow the show call it belongs to.
        val determine = { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_determine).performClick() }
        // preDate for a date is year, month and day, the month counted from 1 and padded on
        // output: 2024, 3, 15 gives 2024-03-15.
        DialogUtil.showDatePickerDialog1(activity, preDate = intArrayOf(2024, 3, 15), needTime = false) { _, _, date -> picked += date }
        determine()
        // A month preset is year and month: 2023, 11 gives 2023-11.
        DialogUtil.showMonthDialog(activity, preDate = intArrayOf(2023, 11)) { _, _, date -> picked += date }
        determine()
        DialogUtil.showDatePickerDialogYear(activity, preDate = intArrayOf(2022)) { _, _, date -> picked += date }
        determine()
        // A quarter preset is year and quarter, returned unpadded: 2024, 2 gives 2024-2.
        DialogUtil.showQuarterDialog(activity, preDate = intArrayOf(2024, 2)) { _, _, date -> picked += date }
        determine()
        // The list keeps call order, so each entry belongs to the picker confirmed in that
        // position.
        assertEquals(listOf("2024-03-15", "2023-11", "2022", "2024-2"), picked)
    }

    /**
     * The version offer: 取消 only closes the optional offer and 立即更新 downloads; the forced offer
     * shows no 取消, and its 立即更新 keeps it open with the download's progress bar.
     */
    @Test
    fun versionOffer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val decor = activity.window.decorView
        var downloads = 0
        // The third argument is the forced flag; false gives the optional offer with both cancel
        // and ensure buttons.
        DialogUtil.showVersionUpdate(activity, "发现新版本V1.1.0", false) { _, _, _ -> downloads++ }
        decor.findViewById<View>(R.id.btnCancel).performClick()
        assertNull(decor.findViewById<View>(R.id.btnCancel))
        assertEquals(0, downloads)

        // A second optional offer is needed because the cancel above dismissed the first.
        DialogUtil.showVersionUpdate(activity, "发现新版本V1.1.0", false) { _, _, _ -> downloads++ }
        decor.findViewById<View>(R.id.btnEnsure).performClick()
        assertEquals(1, downloads)

        DialogUtil.showVersionUpdate(activity, "发现新版本V1.1.0", true) { _, _, _ -> downloads++ }
        assertEquals(View.GONE, decor.findViewById<View>(R.id.btnCancel).visibility)
        assertEquals(View.GONE, decor.findViewById<View>(R.id.btnEnsure).visibility)
        decor.findViewById<View>(R.id.btnForce).performClick()
        // downloads is shared by all three dialogs, so 2 means the forced button reached the
        // callback once, after the optional ensure's single call.
        assertEquals(2, downloads)
        assertEquals(View.VISIBLE, decor.findViewById<View>(R.id.npb).visibility)
    }
}
