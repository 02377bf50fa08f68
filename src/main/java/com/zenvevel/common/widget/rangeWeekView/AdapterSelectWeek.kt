/*
 * Binds each week record into one list row: the row number wrapped in the "第…周" label, the start
 * and end dates rewritten from yyyy-MM-dd into the 年月日 form and joined by a dash, and the row's
 * checked flag shown as the selected state of the rb view.
 */
package com.zenvevel.common.widget.rangeWeekView

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.QueryWeekE

class AdapterSelectWeek : BaseAdapter<QueryWeekE>(R.layout.item_view_select_week) {
    override fun convert(helper: BaseViewHolder, item: QueryWeekE) {
        helper.setText(R.id.tvNum, "第" + item.set_up_num + "周")
            .setText(
                R.id.tvTime,
                "${getTimeChange(item.set_up_start)}-${getTimeChange(item.set_up_end)}"
            )
        val v = helper.getView<TextView>(R.id.rb)
        v.isSelected = item.checked
    }

    /**
     * The TimeUtil call turns a date stored as yyyy-MM-dd into the yyyy年MM月dd日 pattern.
     */
    private fun getTimeChange(time: String): String {
        return TimeUtil.changeTimeFormat(
            time,
            "yyyy-MM-dd",
            "yyyy年MM月dd日"
        )
    }
}
