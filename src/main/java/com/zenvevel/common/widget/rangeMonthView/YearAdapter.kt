/*
 * Binds each year row to its title and a grid of that year's months. A month tap is forwarded to
 * the listener as the row's layout position and the month's grid position, which MonthRangeDialog
 * uses as indices into its year list and that year's months.
 */
package com.zenvevel.common.widget.rangeMonthView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.MyGridView

class YearAdapter(
        val d: List<Entity.YearEntity>,
        val onDateClickListener: OnDateClickListener? = null
) : BaseAdapter<Entity.YearEntity>(R.layout.dialog_month_range_item, d) {

    override fun convert(helper: BaseViewHolder, item: Entity.YearEntity) {
        helper.setText(R.id.tv_year, item.year.toString() + "年")
        val view = helper.getView<MyGridView>(R.id.month_grid_view)
        view.adapter = MonthAdapter(item.months)
        // layoutPosition is read when the tap happens, not when the row is bound.
        view.setOnItemClickListener { parent, view, position, id ->
            this.onDateClickListener?.onDateClick(helper.layoutPosition, position)
        }
    }

    /**
     * 点击某个月的回调函数
     */
    interface OnDateClickListener {
        fun onDateClick(parentPos: Int, childPos: Int)
    }
}
