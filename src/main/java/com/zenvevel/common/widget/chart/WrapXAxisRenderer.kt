/*
 * X-axis renderer that splits each label on "\n" and draws the pieces as stacked lines. Every line
 * uses the same x and anchor, and each one sits one text size lower than the line above. A null
 * label draws nothing.
 */
package com.zenvevel.common.widget.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class WrapXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String?,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {
        formattedLabel?.split("\n")?.let {
            var y = y
            for (i in it.indices) {
                Utils.drawXAxisValue(c, it[i], x, y, mAxisLabelPaint, anchor, angleDegrees)
                // Lines step down by the text size alone, with no extra spacing; at y 100 and size
                // 30, "Jan\n2" draws "Jan" at 100 and "2" at 130.
                y += mAxisLabelPaint.textSize
            }
        }
    }

}
