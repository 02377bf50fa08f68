/*
 * Shows the approval history of one item as a list. Each constructor inflates the layout and
 * attaches the same AdapterRecord instance. initView stores the IView that is handed to the
 * request, and setParam stores the id and fetches records whose result replaces the adapter's
 * data.
 */
package com.zenvevel.common.widget.approvalprocess

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.zenvevel.common.R
import com.zenvevel.common.util.CommonRequestUtils
import com.jess.arms.mvp.IView
import kotlinx.android.synthetic.main.layout_approval_record.view.*

class ApprovalRecordView : LinearLayout {
    private var view: IView? = null
    private var mAdapter: AdapterRecord = AdapterRecord()
    private var revise_info_id = 0

    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.layout_approval_record, this)
        recordListView.adapter = mAdapter
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_approval_record, this)
        recordListView.adapter = mAdapter
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.layout_approval_record, this)
        recordListView.adapter = mAdapter
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflate(getContext(), R.layout.layout_approval_record, this)
        recordListView.adapter = mAdapter
    }

    // Call this before setParam; otherwise the request receives a null view.
    fun initView(view: IView? = null) {
        this.view = view
    }

    fun setParam(revise_info_id: Int) {
        this.revise_info_id = revise_info_id
        getRecord()
    }

    private fun getRecord() {
        // Ids of zero or less make no request, so the adapter keeps whatever it showed before.
        if (revise_info_id <= 0)
            return

        CommonRequestUtils.getApprovalRecord(this.context, view, revise_info_id) {
            // The callback replaces the whole list instead of appending to it.
            mAdapter.setNewData(it)
        }
    }


}
