/*
 * Shows a popup over a highlighted chart entry. Candle entries show their high value as a whole
 * number, and any other entry shows its y value passed through the NumberUtil helpers. When
 * listStrX is given, the value is prefixed with the category name at the entry's x. The popup is
 * placed centred above the touched point.
 */
package com.zenvevel.common.widget.chart

import android.content.Context
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.util.NumberUtil
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class BarChartMarkerView(
    context: Context,
    var listStrX: List<String> = listOf()
) : MarkerView(context, R.layout.layout_barchart_marker) {

    private var tvContent: TextView? = findViewById(R.id.tvValue)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e is CandleEntry)
            // Zero decimal digits with thousands separators, so a high of 1234.0 reads "1,234".
            tvContent!!.text = Utils.formatNumber(e.high, 0, true)
        else {
            val contentStr = NumberUtil.setNoZero(NumberUtil.setTwoScaleStr(e!!.y.toString()))
            // x is used directly as an index into listStrX, so a non-empty list must cover every x
            // on the chart; x = 2.0 selects listStrX[2], joined by a full-width colon.
            val displayStr = if (listStrX.isNotEmpty()) "${listStrX[e!!.x.toInt()]}：$contentStr" else contentStr
            tvContent!!.text = displayStr
        }
        // Called after the text is set so the marker measures and lays out around the new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Half the width left and the full height up puts the marker's bottom centre on the point;
        // for a width of 101, integer division gives -50.
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }

}
