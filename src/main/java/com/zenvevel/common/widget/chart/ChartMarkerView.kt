/*
 * Popup that lists, for each data set of the chart, its label and the y of its entry at the
 * highlighted position, one line per set. Nothing is written when the chart has no data, and the
 * marker sits centred above the point.
 */
package com.zenvevel.common.widget.chart

import android.content.Context
import android.widget.TextView
import com.zenvevel.common.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class ChartMarkerView(context: Context) : MarkerView(context, R.layout.layout_barchart_marker) {

    private var tvContent: TextView? = findViewById(R.id.tvValue)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val data = getChartView().data
        if (data != null) {
            val dataSets = data.dataSets
            // x is treated as an entry position, not an x-value lookup; 3.7 truncates to 3, and a
            // null entry falls back to 0.
            val x: Int = e?.x?.toInt() ?: 0
            val sb = StringBuilder()
            for (i in dataSets.indices) {
                val dataSet = dataSets[i]
                // Data sets with no entry at index x are skipped.
                if (x in 0 until dataSet.entryCount) {
                    // Each line ends with "\n", including the last one, and y is printed as
                    // Kotlin's Float text, as in "Sales:12.5".
                    sb.append("${dataSet.label}:${dataSet.getEntryForIndex(x)?.y}\n")
                }
            }
            tvContent?.text = sb.toString()
        }
        // The base call re-measures the marker after the text changes.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }

}
