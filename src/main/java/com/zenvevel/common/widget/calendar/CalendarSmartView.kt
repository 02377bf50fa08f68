/*
 * Builds a flat list of cells for the twelve months before this one and this month, plus the
 * twelve after when canAfter is true. Each month has a full-width header, blank cells up to its
 * first weekday and one cell per day, all in a seven-column grid. A tap goes to onDayClick, which
 * updates start and end and redraws. The adapter colours every day from those two fields. Dates
 * are compared as yyyy-MM-dd strings, which sort the same as the dates they name.
 */
package com.zenvevel.common.widget.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Month-by-month calendar to pick a date (effect 1) or a range of dates (effect 2: the first tap is the
 * start, the second the end; a tap before the start starts again). Dates are "yyyy-MM-dd". With
 * canAfter false, days after today cannot be picked.
 */
class CalendarSmartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var effect = 2
    private var start: String? = null
    private var end: String? = null
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Fixed when the view is created. It decides which days count as later than today and where
     * the list first scrolls.
     */
    private val today = format.format(Calendar.getInstance().time)
    private val cells = mutableListOf<Cell>()

    var canAfter: Boolean = true
        set(value) {
            field = value
            // Rebuilding changes which months exist, but the picked start and end stay as they
            // are.
            build()
        }

    /** No date picked yet. */
    val isEmpty: Boolean
        get() = start == null

    private class Cell(val header: String?, val date: String?, val day: Int)

    init {
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Header cells span all seven columns, so each month starts on a fresh row. The
                // lookup reads cells, so cells and the adapter must change together.
                override fun getSpanSize(position: Int) = if (cells[position].header != null) 7 else 1
            }
        }
        adapter = DayAdapter()
        build()
    }

    fun setEffect(effect: Int) {
        this.effect = effect
        // Switching mode always drops any picked dates.
        start = null
        end = null
        adapter?.notifyDataSetChanged()
    }

    /** A date is picked, and for a range its end too. */
    fun checkSelOk(): Boolean = start != null && (effect == 1 || end != null)

    /** The picked start and end (the start again while no end is picked) and the number of days they span. */
    fun getSel(onSel: (start: String, end: String, days: Int) -> Unit) {
        val first = start ?: return
        val last = end ?: first
        // Counts both ends: from the 1st to the 3rd of a month is two days of milliseconds divided
        // by one day, plus 1, so 3.
        val days = ((format.parse(last)!!.time - format.parse(first)!!.time) / (24 * 3600 * 1000L)).toInt() + 1
        onSel(first, last, days)
    }

    fun getSel2(onSel: (start: String, end: String) -> Unit) {
        getSel { first, last, _ -> onSel(first, last) }
    }

    private fun build() {
        cells.clear()
        val month = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            // Starts on the first of the month twelve months back, so every generated month begins
            // at day 1.
            add(Calendar.MONTH, -12)
        }
        val months = if (canAfter) 25 else 13
        repeat(months) {
            cells.add(Cell(SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.time), null, 0))
            // The grid starts on Sunday. DAY_OF_WEEK is 1 for Sunday, so a month starting on a
            // Wednesday (4) gets three blank cells.
            repeat(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { cells.add(Cell(null, null, 0)) }
            val day = month.clone() as Calendar
            for (d in 1..month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                day.set(Calendar.DAY_OF_MONTH, d)
                cells.add(Cell(null, format.format(day.time), d))
            }
            month.add(Calendar.MONTH, 1)
        }
        adapter?.notifyDataSetChanged()
        // Scrolls so today is visible; if today is not found, indexOfFirst gives -1, which is
        // coerced to the top.
        scrollToPosition(cells.indexOfFirst { it.date == today }.coerceAtLeast(0))
    }

    private fun onDayClick(date: String) {
        // With canAfter false, taps on later days are ignored, and the adapter greys those days.
        if (!canAfter && date > today) return
        when {
            effect == 1 -> {
                start = date
                end = date
            }
            // In range mode, a tap starts a new range when none has begun, when a range is already
            // complete, or when the tap falls before the start. Otherwise it ends the range, so a
            // tap on the start itself gives a one-day range.
            start == null || end != null || date < start!! -> {
                start = date
                end = null
            }
            else -> end = date
        }
        adapter?.notifyDataSetChanged()
    }

    private inner class DayAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = cells.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (40 * resources.displayMetrics.density).toInt())
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cell = cells[position]
            val view = holder.itemView as TextView
            // Holders are reused across headers, blanks and days, so every bind first resets the
            // listener, background and selection.
            view.setOnClickListener(null)
            view.setBackgroundColor(Color.TRANSPARENT)
            view.isSelected = false
            when {
                cell.header != null -> {
                    view.text = cell.header
                    view.setTextColor(ContextCompat.getColor(context, R.color.color_tv_main))
                }
                cell.date == null -> view.text = ""
                else -> {
                    val date = cell.date
                    view.text = cell.day.toString()
                    val picked = date == start || date == end
                    // Days strictly between start and end get the light background; the two ends
                    // take the theme colour below.
                    val inside = start != null && end != null && date > start!! && date < end!!
                    view.isSelected = picked
                    view.setTextColor(
                        when {
                            picked -> Color.WHITE
                            !canAfter && date > today -> ContextCompat.getColor(context, R.color.color_tv_hint)
                            else -> ContextCompat.getColor(context, R.color.color_tv_main)
                        }
                    )
                    if (picked) view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_theme))
                    else if (inside) view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e6f3fe))
                    view.setOnClickListener { onDayClick(date) }
                }
            }
        }
    }
}
