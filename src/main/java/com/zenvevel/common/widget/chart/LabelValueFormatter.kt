/*
 * Formats pie slice values and entry labels. With the chart in percent mode, a slice whose rounded
 * percent is 10 or less gets no text. Its value lines are set to zero length and the entry label
 * colour is made transparent. Larger slices get value lines and a hint-coloured "label:percent".
 * Each call writes to the data set's line lengths and the chart's label colour, which belong to
 * the whole data set and chart. Without percent mode, the result is either the percent text or the
 * entry's label, depending on needPercent.
 */
package com.zenvevel.common.widget.chart

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenvevel.common.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class LabelValueFormatter(
    var context: Context,
    var pieChart: PieChart,
    var needPercent: Boolean = true,
    var dataset: PieDataSet
) : ValueFormatter() {

    /**
     * Two decimals with grouping, so 1234.5 becomes "1,234.50".
     */
    private val mFormat = DecimalFormat("###,###,##0.00")

    override fun getFormattedValue(value: Float): String {
        // When needPercent is false, value text is empty everywhere this formatter is used.
        return if (needPercent) "${mFormat.format(value)}%" else ""
    }

    override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
        if (pieChart?.isUsePercentValuesEnabled == true) {
            // Compares the rounded text, parsed back with the same format so grouping and
            // decimal separators of the device locale are understood.
            if (mFormat.parse(mFormat.format(value)).toFloat() <= 10) {
                // Example: 9.996 rounds to "10.00", parses to 10, and lands in this hidden branch.
                dataset.valueLinePart1Length = 0f
                dataset.valueLinePart2Length = 0f
                pieChart.setEntryLabelColor(ContextCompat.getColor(context,android.R.color.transparent))
                // Both outcomes are empty, so small slices never show text.
                return if (getFormattedValue(value).isNullOrBlank()) "" else ""//不显示百分比
            } else {
                dataset.valueLinePart1Length = 0.7f
                dataset.valueLinePart2Length = 0.2f
                pieChart.setEntryLabelColor(ContextCompat.getColor(context,R.color.color_tv_hint))
                // Label "Food" at 25.5 gives "Food:25.50%"; with needPercent false, only "Food".
                return "${pieEntry.label}${if (getFormattedValue(value).isNullOrBlank()) "" else ":${getFormattedValue(value)}"}"
            }
        } else
            if (needPercent)
                return getFormattedValue(value)
            else
                return pieEntry.label
    }

}
