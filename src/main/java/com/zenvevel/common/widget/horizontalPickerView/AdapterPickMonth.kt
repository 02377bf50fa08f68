/*
 * Shows PickDateE entries in a horizontal picker. Each item shows a month number, or the year for
 * year-only entries, plus a unit suffix and a year label. The year label only appears on January
 * items. As PickScrollView's callback, the adapter recolours and resizes the item that gains or
 * loses selection. It also hands the picker the item view it inflated most recently.
 */
package com.zenvevel.common.widget.horizontalPickerView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvevel.common.R
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.invisible
import com.zenvevel.common.util.extension.visible

class AdapterPickMonth(var data: List<PickDateE>?) :
    RecyclerView.Adapter<AdapterPickMonth.PickMonthViewHolder>(),
    PickScrollView.IAutoLocateHorizontalView {
    /**
     * Set on every onCreateViewHolder call, so it holds the last inflated item view; it stays null
     * until the first holder is created.
     */
    private var view: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickMonthViewHolder {
        view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_pick_month, parent, false)
        return PickMonthViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: PickMonthViewHolder, position: Int) {
        // Binding only happens when getItemCount is above zero, so a null list never reaches this
        // lookup.
        val data = data?.get(position)
        // Year-only entries have no month, so their large text shows the year instead.
        holder.month?.text = defaultValue(if (data?.onlyYear == true) data.year else data?.month, "")
        holder.year?.text = defaultValue(data?.year, "")
        // Picks the year suffix for year-only entries and the month suffix for all others.
        holder.tvStr?.text = if (data?.onlyYear == true) "年" else  "月"
        // Both "1" and "01" count as January, which marks where a new year starts. Year-only
        // entries have a null month, so they always take the else branch.
        if (data?.month == "1" || data?.month == "01") {
            holder.year?.visible()
        }else {
            if (data?.onlyYear == true)
                // Uses invisible rather than gone, so the label's space is kept.
                holder.year?.invisible()
            else
                holder.year?.gone()
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * A null holder means there is no bound view to restyle, so nothing happens.
     */
    override fun onViewSelected(isSelected: Boolean, pos: Int, holder: RecyclerView.ViewHolder?, itemWidth: Int) {
        if (holder == null) return
        val color = ContextCompat.getColor(holder.itemView.context,
            if (isSelected) R.color.white else R.color.color_tv_aux)
        (holder as PickMonthViewHolder).year?.setTextColor(color)
        (holder as PickMonthViewHolder).month?.setTextColor(color)
        (holder as PickMonthViewHolder).tvStr?.setTextColor(color)
        // TextView.textSize is set in scaled pixels, so the selected month is drawn one sp larger.
        if (isSelected) {
            (holder as PickMonthViewHolder).month?.textSize = 14F
        }else{
            (holder as PickMonthViewHolder).month?.textSize = 13F
        }
    }

    override fun getItemView(): View? {
        return view
    }

    inner class PickMonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val month: TextView?
        val year: TextView?
        val tvStr: TextView?
        init {
            month = itemView.findViewById(R.id.tvMonth)
            year = itemView.findViewById(R.id.tvYear)
            tvStr = itemView.findViewById(R.id.tvStr)
        }
    }
}
