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
     * J55, as the screens call the toolkit: an ask dialog confirms, a wheel reports the picked entry,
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
        assertNull(decor.findViewById<View>(R.id.btnEnsure))

        var picked: Pair<String, Int>? = null
        DialogUtil.showSingleLoopDialog(activity, "请选择工区", mutableListOf("隧道一工区", "桥梁工区", "路基工区")) { value, index -> picked = value to index }
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(1)
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals("桥梁工区" to 1, picked)

        var date: String? = null
        DialogUtil.showDatePickerDialog1(activity, needTime = false) { _, _, formatDate -> date = formatDate }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_determine).performClick()
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), date)

        var reason: String? = null
        DialogUtil.showEditReasonDialog(activity, listener = object : DialogUtil.OnDetermineListener {
            override fun onDetermine(content: String) {
                reason = content
            }
        })
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals(activity.getString(R.string.please_input_approval_fail_reason), ShadowToast.getTextOfLatestToast())
        assertNull(reason)
        decor.findViewById<EditText>(R.id.editContent).setText("资料不全")
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals("资料不全", reason)
    }
}
