/*
 * Formats axis or value numbers with the given DecimalFormat (one decimal by default, or scale2
 * for two). The result then goes through NumberUtil.setNoZero and gets the suffix appended by
 * addSuffix.
 */
package com.zenvevel.common.widget.chart

import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.addSuffix
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class PointScaleValueFormatter(
    val mFormat: DecimalFormat = scale1,
    val suffix: String = ""
) : ValueFormatter() {

    companion object {
        /**
         * Companion instances are shared by every formatter created with the defaults.
         */
        val scale1 = DecimalFormat("###,###,###,##0.0")
        val scale2 = DecimalFormat("###,###,###,##0.00")
    }

    override fun getFormattedValue(value: Float): String = NumberUtil.setNoZero(mFormat.format(value)).addSuffix(suffix)

}
