/*
 * Robolectric test that drives the shared approval widgets inside a bare FragmentActivity, in a
 * fixed order: loading the process, reassigning the handler through AccountChooseActivity, loading
 * the records, then checking the operate widget for two accounts. Later steps reuse the same
 * activity and the accountId stored in shared preferences, so the steps cannot be reordered
 * freely.
 */
package com.zenvevel.common

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.view.mvp.ui.activity.AccountChooseActivity
import com.zenvevel.common.widget.approvalprocess.ApprovalOperateView
import com.zenvevel.common.widget.approvalprocess.ApprovalProcessView2
import com.zenvevel.common.widget.approvalprocess.ApprovalRecordView
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApprovalTest {

    /**
     * As an approval form of another module uses them: the process widget loads the module's
     * approval process and proposes the next step's handler, the account chooser picks another and
     * hands it back, the record widget lists the form's approval records and the operate widget
     * offers the reviewer the approve actions.
     */
    @Test
    fun approvalWidgetsOnAForm() {
        val form = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The widgets read the current account from shared preferences under accountId, so it is
        // stored before any of them is built or loads.
        DataHelper.setIntergerSF(form, "accountId", 100)
        val process = ApprovalProcessView2(form)
        val records = ApprovalRecordView(form)
        val operate = ApprovalOperateView(form)
        form.setContentView(android.widget.LinearLayout(form).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(process); addView(records); addView(operate)
        })

        process.initView("OAPurchaseApproval")
        // Loading runs asynchronously, so the test polls until tvClr has text before checking the
        // process name, the next step and the proposed reviewer id 101.
        waitFor("the approval process") { process.findViewById<TextView>(R.id.tvClr).text.isNotEmpty() }
        assertEquals("采购审批流程", process.findViewById<TextView>(R.id.tvProcess).text)
        assertEquals("项目经理审批", process.findViewById<TextView>(R.id.tvNextStep).text)
        assertEquals("101", process.getResult().revise_account_review_account_ids)

        process.findViewById<View>(R.id.tvClr).performClick()
        // Clicking the handler field starts the chooser for a result with request code 8111; the
        // same code is passed back to onActivityResult below.
        val choose = shadowOf(form).nextStartedActivityForResult
        assertEquals(8111, choose.requestCode)
        val chooser = Robolectric.buildActivity(AccountChooseActivity::class.java, choose.intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.listView)
        // A RecyclerView creates its row views only after measure and layout, so without this the
        // holder at position 0 would be null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        chooser.findViewById<View>(R.id.btnSure).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // The chooser's result intent is passed straight to the widget's onActivityResult with
        // code 8111 and RESULT_OK, after which tvClr shows the chosen account's name.
        process.onActivityResult(8111, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        assertEquals("张伟", process.findViewById<TextView>(R.id.tvClr).text)

        records.setParam(2)
        val recordList = records.findViewById<RecyclerView>(R.id.recordListView)
        // The record list also loads asynchronously; the form id 2 given to setParam yields
        // exactly one record.
        waitFor("the approval records") { recordList.adapter!!.itemCount == 1 }

        // Switching to 101, the reviewer id passed as the last argument, makes the operate widget
        // show the approver layout and hide the applier layout.
        DataHelper.setIntergerSF(form, "accountId", 101)
        operate.updateView("采购", "purchase", "采购申请", 100, 1, 2, 2, 1, "101")
        assertEquals(View.VISIBLE, operate.findViewById<View>(R.id.layoutApprover).visibility)
        assertEquals(View.GONE, operate.findViewById<View>(R.id.layoutApplier).visibility)
        // an account whose id only lies inside a reviewer's id is no reviewer
        DataHelper.setIntergerSF(form, "accountId", 10)
        operate.updateView("采购", "purchase", "采购申请", 100, 1, 2, 2, 1, "101")
        assertEquals(View.GONE, operate.findViewById<View>(R.id.layoutApprover).visibility)
    }
}
