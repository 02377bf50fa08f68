/*
 * Checks the build-plan screens reached from the 3D view of the seed's first project. plans()
 * steps from SimUnityActivity through the model list into SimProgramActivity. Each later screen is
 * built from the intent the one before it started, because Robolectric starts nothing by itself.
 * Lists are read through row, which scrolls and waits for binding. The chosen plan's figures come
 * back in the result intent of SimProgramActivity.
 */
package com.zenvevel.simnav

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.simnav.mvp.ui.activity.SimProgramActivity
import com.zenvevel.simnav.mvp.ui.activity.SimProgramDetailActivity
import com.zenvevel.simnav.mvp.ui.activity.SimSupplierDetailActivity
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
class SimProgramTest {
    @Before
    fun setUp() = resetUnity()

    /** The build plans of the project department model, as the 3D view opens them. */
    private fun plans(): SimProgramActivity {
        val view = view3d()
        // The preview button's tag names the facility it leads to, and the test waits until that
        // tag is Temporary.XMB before tapping.
        waitFor("the next facility") { view.findViewById<View>(R.id.btnSimPreview).tag == Temporary.XMB.type }
        view.findViewById<View>(R.id.btnSimPreview).performClick()
        val models = view.findViewById<RecyclerView>(R.id.listModelView)
        // The model list fills asynchronously; its first bound row is the model whose plans are
        // opened.
        waitFor("the models") { models.findViewHolderForAdapterPosition(0) != null }
        models.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvModelName).performClick()
        val plans = Robolectric.buildActivity(SimProgramActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        // The main looper's clock stands still, so 300 ms are let pass for the screen's delayed
        // loading.
        passTime(300)
        return plans
    }

    private fun row(list: RecyclerView, i: Int): View {
        // A RecyclerView binds only the rows on screen. The row is therefore scrolled into view,
        // and the test waits for its holder before returning the item view.
        list.scrollToPosition(i)
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The plans of the model's category with their figures and suppliers; a plan's detail; the chosen money returned. */
    @Test
    fun buildPlan() {
        val plans = plans()
        val list = plans.findViewById<RefreshRecyclerView>(R.id.listProgram).recyclerView
        // Category 35 has exactly one plan, and its money and day figures fill the fields below.
        waitFor("the plans of category 35") { list.adapter?.itemCount == 1 }
        assertEquals("120", plans.findViewById<EditText>(R.id.tvMoney).text.toString())
        assertEquals("30天", plans.findViewById<TextView>(R.id.tvUseDay).text.toString())
        // the plan names one supplier of each kind: a header and a row for each
        val suppliers = plans.findViewById<RecyclerView>(R.id.listSuppler)
        // The six items are three headers, each followed by one row, so the rows sit at positions
        // 1, 3 and 5. Row 1 is the first kind's supplier, and row 5 is the last kind's.
        waitFor("the plan's suppliers") { suppliers.adapter?.itemCount == 6 }
        assertEquals("贵阳钢材贸易有限公司", row(suppliers, 1).findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("四川蜀建劳务有限公司", row(suppliers, 5).findViewById<TextView>(R.id.tvTitle).text.toString())

        row(list, 0).performClick()
        // The detail screen loads the plan content with loadDataWithBaseURL, so the test reads the
        // WebView shadow's last loaded data.
        val detail = Robolectric.buildActivity(SimProgramDetailActivity::class.java, shadowOf(plans).nextStartedActivity).setup().get()
        assertEquals("钢筋加工场建设方案", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        waitFor("the plan's content") {
            shadowOf(detail.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.contains("成品区") == true
        }

        // After btnAdd, btnSure finishes with RESULT_OK and returns money, amount and day as
        // string extras.
        plans.findViewById<View>(R.id.btnAdd).performClick()
        plans.findViewById<View>(R.id.btnSure).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(plans).resultCode)
        val result = shadowOf(plans).resultIntent
        assertEquals("121", result.getStringExtra("money"))
        assertEquals("1", result.getStringExtra("amount"))
        assertEquals("30", result.getStringExtra("day"))
    }

    /** A labour supplier of the plan with its score, comment tags and comments; its number dialled. */
    @Test
    fun supplierDetail() {
        val plans = plans()
        val suppliers = plans.findViewById<RecyclerView>(R.id.listSuppler)
        waitFor("the plan's suppliers") { suppliers.adapter?.itemCount == 6 }
        // Row 5 is the last kind's supplier, and the intent that opens it carries type 4.
        row(suppliers, 5).performClick()
        val open = shadowOf(plans).nextStartedActivity
        assertEquals(4, open.getIntExtra("type", 0))
        val detail = Robolectric.buildActivity(SimSupplierDetailActivity::class.java, open).setup().get()
        passTime(300)

        // The title fills only after the supplier's data arrives, so the test polls for it.
        waitFor("the supplier") { detail.findViewById<TextView>(R.id.tvTitle).text.toString() == "四川蜀建劳务有限公司" }
        // The count is the number followed by the sim_comment_suffix_1 string.
        assertEquals("1" + detail.getString(R.string.sim_comment_suffix_1), detail.findViewById<TextView>(R.id.tvCommentCount).text.toString())
        val green = detail.findViewById<FlowTvLayout>(R.id.tagFlowBlue)
        // The blue flow layout gets one label per comment tag, each with its count; the red layout
        // stays hidden.
        waitFor("the comment tags") { green.childCount == 2 }
        assertEquals("按时进场 1", (green.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tagFlowRed).visibility)
        val comments = detail.findViewById<RefreshRecyclerView>(R.id.listComment).recyclerView
        waitFor("the comments") { comments.adapter?.itemCount == 1 && comments.findViewHolderForAdapterPosition(0) != null }
        assertEquals("队伍素质高，钢筋绑扎规范。", row(comments, 0).findViewById<TextView>(R.id.tvComment).text.toString())
        assertEquals("（1条）", detail.findViewById<TextView>(R.id.tvCommentCount2).text.toString())
        // Only the fixed prefix of the distance text is checked.
        assertTrue(detail.findViewById<TextView>(R.id.tvDistance).text.startsWith(detail.getString(R.string.sim_comment_distance)))

        detail.findViewById<View>(R.id.icCall).performClick()
        // Tapping the call icon starts an intent whose data is a tel: Uri with the supplier's
        // number.
        assertEquals("tel:028-80000001", shadowOf(detail).nextStartedActivity.dataString)
    }
}
