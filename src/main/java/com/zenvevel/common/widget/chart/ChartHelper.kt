/*
 * Sets up MPAndroidChart pie, bar, horizontal bar and line charts with a shared look, and loads
 * data into bar charts. A caller usually runs an init method once per chart view (initChart or
 * initPieChart), then an axis method (initChartXY or initHorizontalBarChartXY), then an update
 * method each time data arrives. The update methods build data sets on the first call and
 * afterwards only swap entries into the existing sets. Each update method also works out an x zoom
 * factor and a label count from the number of labels, applies the zoom by replacing the viewport
 * matrix, and maps integer x positions to label strings. No state is kept here; everything lives
 * on the chart passed in.
 */
package com.zenvevel.common.widget.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.zenvevel.common.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.model.GradientColor

/**
 * Holds only companion functions, so callers use ChartHelper.initChart(...) and the like without
 * creating an instance.
 */
class ChartHelper {

    companion object {

        /**
         * Does nothing unless the chart is a PieChart. Touch is turned off, so the tap-highlight
         * and drag-friction settings below take effect only if a caller turns touch back on. The
         * legend is set up but disabled, so its layout values apply only if it is enabled later.
         * The Y animation is started here, before any data is set.
         */
        fun initPieChart(context: Context, chart: Chart<*>, usePercentValues: Boolean = false) {
            if (chart !is PieChart) return
            chart.noDataText = context.getString(R.string.default_no_data)
            chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.color_tv_hint))
            chart.setLogEnabled(false)
            chart.isTouchEnabled = false

            chart.rotationAngle = 0f
            chart.setUsePercentValues(usePercentValues)
            chart.highlightValues(null)

            chart.isHighlightPerTapEnabled = true
            chart.highlightValues(null)

            // The hole and the translucent circle both use a radius of 40, so the translucent ring
            // has no width beyond the hole.
            chart.isDrawHoleEnabled = true
            chart.holeRadius = 40f
            chart.setHoleColor(ContextCompat.getColor(context, R.color.white))

            chart.transparentCircleRadius = 40f
            chart.setTransparentCircleColor(Color.WHITE)
            chart.setTransparentCircleAlpha(125)

            chart.setDrawCenterText(false)
            chart.centerText = ""
            chart.setCenterTextColor(ContextCompat.getColor(context, R.color.color_tv_main))
            chart.setCenterTextSizePixels(15f)
            chart.setCenterTextRadiusPercent(1f)
            /**
             * Sets the typeface used for the center text.
             */
            chart.setCenterTextTypeface(Typeface.DEFAULT)

            /**
             * Sets the offset the center text should have from it's original position in dp.
             */
            chart.setCenterTextOffset(0f, 0f)
            val d = chart.description
            d.isEnabled = false
            chart.setDrawEntryLabels(false)
            chart.setEntryLabelColor(Color.BLACK)
            chart.setEntryLabelTextSize(12f)
            chart.setEntryLabelTypeface(Typeface.DEFAULT)

            /**
             * 设置饼状图四周的padding
             */
            chart.setExtraOffsets(10f, 10f, 10f, 10f)
            //设置饼状图是否可以旋转
            chart.isRotationEnabled = false
            chart.setDragDecelerationFrictionCoef(0.75f)

            //设置图例
            val l = chart.legend
            l.isEnabled = false
            l.isDrawInside = false
            l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.xEntrySpace = 0f
            l.yEntrySpace = 0f
            l.yOffset = 0f
            l.xOffset = 0f
            l.textColor = Color.RED
            l.textSize = 12f
            l.typeface = Typeface.DEFAULT
            l.formToTextSpace = 2f
            l.isWordWrapEnabled = true
            l.form = Legend.LegendForm.SQUARE
            l.formSize = 12f
            l.maxSizePercent = 0.95f

            chart.setBackgroundColor(Color.TRANSPARENT)
            chart.animateY(1000, Easing.EaseInOutQuad)
        }

        /**
         * Builds the data set but does not attach it; the caller wraps it in PieData and sets that
         * on the chart. The formatter is bound to the given pieChart, so percent output follows
         * that chart's setUsePercentValues choice made in initPieChart.
         */
        fun initPieDataSet(
            context: Context,
            pieChart: PieChart,
            colors: List<Int>,
            yValues: List<PieEntry>,
            label: String,
            drawValue: Boolean = false
        ): PieDataSet {
            val dataSet = PieDataSet(yValues, label)
            dataSet.colors = colors
            // Overwritten by the final selectionShift of 5 at the end, so 5 is the value that
            // takes effect.
            dataSet.selectionShift = 0f

            dataSet.setDrawValues(drawValue)
            dataSet.valueTextSize = 12f
            dataSet.valueTextColor = ContextCompat.getColor(context, R.color.color_tv_main)
            dataSet.valueTypeface = Typeface.DEFAULT
            dataSet.valueFormatter = PercentFormatter(pieChart)

            //显示value的线
            dataSet.valueLinePart1Length = 0.6f //第一个点的offset
            dataSet.valueLinePart2Length = 0.2f //第二个点的offset
            dataSet.valueLinePart1OffsetPercentage = 100f

            dataSet.valueLineColor =
                ContextCompat.getColor(context, R.color.color_tv_main) //连接线颜色

            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.isUsingSliceColorAsValueLineColor = false
            dataSet.isValueLineVariableLength = false //线是否水平变量offset

            /**
             * 设置间距
             */
            dataSet.sliceSpace = 0f

            /**
             * 设置选中外框的间隙
             */
            dataSet.selectionShift = 5f
            return dataSet
        }

        /**
         * Takes any Chart, but only BarChart and LineChart get borders, a hidden right axis and
         * the zoom settings. A HorizontalBarChart is a BarChart, so it takes the BarChart branches
         * too. Dragging is always on for both types; isScale drives both scaling and pinch zoom.
         */
        fun initChart(
            context: Context,
            chart: Chart<*>,
            drawBorders: Boolean = true,
            isScale: Boolean = false
        ) {
            //不显示mark
            chart.setDrawMarkers(false)
            //设置图例
            val legend = chart.legend
            legend.isEnabled = false
            if (chart is BarChart) {
                chart.setDrawGridBackground(false)
                chart.setDrawBarShadow(false)
                val rightAxis = chart.axisRight
                rightAxis.isEnabled = false
                chart.setDrawValueAboveBar(false)
                chart.setDrawBorders(drawBorders)//显示边界
                chart.setBorderWidth(2f)//边界的线宽
                chart.setBorderColor(ContextCompat.getColor(context, R.color.color_line_bac))//边界的线的颜色
            }
            if (chart is LineChart) {
                chart.setDrawGridBackground(false)
                val rightAxis = chart.axisRight
                rightAxis.isEnabled = false
                chart.setDrawBorders(drawBorders)//显示边界
                chart.setBorderWidth(2f)//边界的线宽
                chart.setBorderColor(ContextCompat.getColor(context, R.color.color_line_bac))//边界的线的颜色
            }
            chart.noDataText = context.getString(R.string.default_no_data)
            chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.color_tv_hint))
            chart.animateY(1000, Easing.Linear)
            // A new Description object replaces the chart's own and is disabled, so no description
            // text is drawn.
            val description = Description()
            description.isEnabled = false
            chart.description = description
            chart.isTouchEnabled = true
            if (chart is BarChart) {
                chart.isScaleEnabled = isScale
                chart.setPinchZoom(isScale) //x、y坐标轴的标尺是否一起缩放
                chart.isDragEnabled = true
            } else if (chart is LineChart) {
                chart.isScaleEnabled = isScale
                chart.setPinchZoom(isScale) //x、y坐标轴的标尺是否一起缩放
                chart.isDragEnabled = true
            }
        }

        /**
         * The y axis is passed in separately, so the caller chooses left or right. Only bar charts
         * get a custom x renderer: WrapXAxisRenderer when isWrap is true, otherwise
         * SlopeXAxisRenderer, both built on the left-axis transformer.
         */
        fun initChartXY(
            context: Context,
            chart: Chart<*>,
            yAxis: YAxis,
            rotationAngle: Float = 0F,
            isWrap: Boolean = false,
            yNeedInteger: Boolean = false,
            yMinZero: Boolean = true
        ) {
            val xAxis = chart.xAxis
            xAxis.setDrawAxisLine(true)//x轴的线
            xAxis.setDrawGridLines(false)//x轴方向的竖网格线
            xAxis.setDrawLabels(true)//x轴的刻度数字
            xAxis.position = XAxis.XAxisPosition.BOTTOM //x轴显示位置
            // A granularity of 1 keeps x labels on whole indices, which the
            // IndexAxisValueFormatter in the update methods needs.
            xAxis.granularity = 1f
            xAxis.textColor = ContextCompat.getColor(context, R.color.color_tv_main)
            xAxis.textSize = 11f
            xAxis.axisMinimum = 0f
            chart.xAxis.labelRotationAngle = rotationAngle
            if (chart is BarChart) {
                if (isWrap) {
                    chart.setXAxisRenderer(WrapXAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)))
                } else {
                    chart.setXAxisRenderer(SlopeXAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)))
                }
            }

            val leftAxis = yAxis
            leftAxis.setDrawAxisLine(true)//y 轴的线
            leftAxis.enableGridDashedLine(10f, 10f, 0f)//y 轴的网格线
            leftAxis.setDrawLabels(true)//y 轴的刻度数字
            leftAxis.setDrawZeroLine(true)
            if (yMinZero) {
                leftAxis.axisMinimum = 0f
            }
            // A granularity of 1 with granularity enabled stops the y labels from stepping by
            // fractions, for example 0, 1, 2 instead of 0, 0.5, 1.
            if (yNeedInteger) {
                leftAxis.granularity = 1f
                leftAxis.setGranularityEnabled(true)
            }
            leftAxis.textColor = ContextCompat.getColor(context, R.color.color_tv_aux)
            leftAxis.textSize = 11f
            // Asks for about 5 y labels without forcing exactly 5, so the library may adjust the
            // count to round steps.
            leftAxis.setLabelCount(5, false)
        }

        /**
         * Mirrors the BarChart part of initChart for horizontal bars, except pinch zoom is always
         * off and fitBars is set so the first and last bars are not cut off at the edges.
         */
        fun initHorizontalBarChart(
            context: Context,
            chart: HorizontalBarChart,
            drawBorders: Boolean = true,
            isScale: Boolean = false
        ) {
            chart.setDrawMarkers(false)
            chart.isTouchEnabled = true

            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(false)
            val description = chart.description
            description.isEnabled = false
            val legend = chart.legend
            legend.isEnabled = false
            chart.setPinchZoom(false) //x、y坐标轴的标尺是否一起缩放

            chart.setDrawGridBackground(false)
            chart.setDrawBorders(drawBorders)//显示边界
            chart.setBorderWidth(2f)//边界的线宽
            chart.setBorderColor(ContextCompat.getColor(context, R.color.color_line_bac))//边界的线的颜色
            chart.isScaleEnabled = isScale

            chart.setPinchZoom(false)

            chart.setFitBars(true)
            chart.setExtraOffsets(0F, 0F, 0F, 0F)
        }

        /**
         * In a horizontal bar chart the x axis holds the categories and runs vertically. The left
         * value axis is hidden, and the right axis shows the values with dashed grid lines. Both
         * value axes start at 0.
         */
        fun initHorizontalBarChartXY(chart: HorizontalBarChart) {
            val xAxis = chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.setCenterAxisLabels(false)
            xAxis.granularity = 1F
            xAxis.labelRotationAngle = 0f
            xAxis.setDrawAxisLine(true)
            xAxis.axisMinimum = 0F
            xAxis.textSize = 11F
            xAxis.setLabelCount(5, false)
            //左面Y坐标轴
            val leftAxis = chart.axisLeft
            leftAxis.isEnabled = false
            leftAxis.textSize = 11F
            leftAxis.setDrawAxisLine(false)
            leftAxis.enableGridDashedLine(10F, 10F, 0F)
            leftAxis.setDrawGridLines(false)
            leftAxis.setAxisMinimum(0F)

            //右面Y坐标轴
            val rightAxis = chart.axisRight
            rightAxis.isEnabled = true
            rightAxis.textSize = 11F
            rightAxis.setDrawAxisLine(true)
            rightAxis.enableGridDashedLine(10F, 10F, 0F)
            rightAxis.setDrawGridLines(true)
            rightAxis.axisMinimum = 0F
        }

        /**
         * The marker keeps a reference back to the chart and is set as the chart's marker. Marker
         * drawing is switched back on here because initChart and initHorizontalBarChart turn it
         * off.
         */
        fun addMarkerView(chart: Chart<*>, markerView: MarkerView) {
            chart.setDrawMarkers(true)
            markerView.chartView = chart
            chart.marker = markerView
        }

        /**
         * 通知数据已更改
         */
        fun notifyDataChanged(chart: Chart<*>) {
            // The data recalculates its min and max first, and then the chart recalculates its
            // axes from them. With no data, only the chart is told.
            if (chart.data != null)
                chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()

        }

        /**
         * 缩放X轴
         *
         * @param dataSize    x轴的数据个数
         * @param fixedNumber 默认一页展示的个数
         */
        fun scaleChart(chart: LineChart, dataSize: Int, fixedNumber: Int = 5) {
            // refresh replaces the current matrix, so the factor is applied from an unzoomed
            // state and repeated calls don't compound.
            val finalScale = if (dataSize > fixedNumber) scaleNum2(dataSize, fixedNumber) else 1f
            // Example: 20 points with fixedNumber 5 gives a scale of 4, so about 5 points fit in
            // the view and the rest are reached by dragging. Five or fewer points gives a scale of
            // 1.
            val m = Matrix()
            m.postScale(finalScale, 1f)
            chart.viewPortHandler.refresh(m, chart, false)
        }

        /**
         * Grouped bar chart with two data sets. Once data exists, it must hold at least two
         * BarDataSets at index 0 and 1, or the casts and lookups fail. On that path only the
         * entries change; the labels and gradient colours given are ignored.
         */
        fun updateCubeBarChart(
            chart: BarChart,
            entries1: List<BarEntry>,
            entries2: List<BarEntry>,
            xAxisList: List<String>,
            gradientColors1: List<GradientColor>,
            gradientColors2: List<GradientColor>,
            label1: String,
            label2: String,
            fixedNumber: Int = 5,
            isFixed: Boolean = true
        ) {

            if (chart.data != null && chart.data.dataSetCount > 0) {
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
                val set2 = chart.data.getDataSetByIndex(1) as BarDataSet
                set1.values = entries1
                set2.values = entries2
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(entries1, label1)
                val set2 = BarDataSet(entries2, label2)
                set1.gradientColors = gradientColors1
                set1.setDrawValues(false)
                set2.gradientColors = gradientColors2
                set2.setDrawValues(false)
                chart.data = BarData(set1, set2)
            }

            // This threshold is fixed at 6 and does not use fixedNumber. For example, 10 labels
            // give a zoom of 10 × 0.2 = 2, while 5 labels give 1.
            val xAxisScaleX = if (xAxisList.size < 6) 1f else scaleNum(xAxisList.size)
            // When isFixed is true and there are fewer labels than fixedNumber, the axis is padded
            // to fixedNumber slots; for example, 3 labels with fixedNumber 5 gives 5. Otherwise
            // the count equals the number of labels.
            val labelCount =
                if (!isFixed || xAxisList.size >= fixedNumber) xAxisList.size else fixedNumber

            // The bar width must be set before getGroupWidth, which uses it. With width 0.2, bar
            // space 0.1 and group space 0.4, the group width is (0.2 + 0.1) × 2 + 0.4 = 1.0. So
            // each group takes one x unit, and axisMaximum equals labelCount.
            chart.barData.barWidth = 0.2f
            chart.xAxis.axisMinimum = 0f
            chart.xAxis.axisMaximum =
                0 + chart.barData.getGroupWidth(0.4f, 0.1f) * labelCount

            val m = Matrix()
            m.postScale(xAxisScaleX, 1f)
            chart.viewPortHandler.refresh(m, chart, false)

            chart.xAxis.setLabelCount(labelCount, false)
            // Centred labels put each index label in the middle of its group instead of on the
            // group's left edge.
            chart.xAxis.setCenterAxisLabels(true)
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
            // Must run after the data and bar width are set. It moves the entries' x values so the
            // groups start at 0 and are spaced by the same group and bar spaces used for the axis
            // maximum above.
            chart.groupBars(0f, 0.4f, 0.1f)
            chart.postInvalidate()
        }

        /**
         * Same flow as updateCubeBarChart, but with solid colours and a zoom based on fixedNumber.
         * The same two-data-set rule applies on reuse, and the colours and labels are used only
         * when the sets are first built.
         */
        fun updateCubeBarChart2(
            chart: BarChart,
            entries1: List<BarEntry>,
            entries2: List<BarEntry>,
            xAxisList: List<String>,
            color1: Int,
            color2: Int,
            label1: String,
            label2: String,
            fixedNumber: Int = 5,
            isFixed: Boolean = true
        ) {
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
                val set2 = chart.data.getDataSetByIndex(1) as BarDataSet
                set1.values = entries1
                set2.values = entries2
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(entries1, label1)
                val set2 = BarDataSet(entries2, label2)
                set1.color = color1
                set1.setDrawValues(false)
                set2.color = color2
                set2.setDrawValues(false)
                chart.data = BarData(set1, set2)
            }

            // Example: 12 labels with fixedNumber 5 gives a zoom of 12 / 5 = 2.4. Four labels
            // gives 1. A count equal to fixedNumber gives 5 / 5 = 1.
            val xAxisScaleX = if (xAxisList.size < fixedNumber) 1f else scaleNum2(
                xAxisList.size,
                fixedNumber
            )
            val labelCount =
                if (!isFixed || xAxisList.size >= fixedNumber) xAxisList.size else fixedNumber

            // With width 0.3, bar space 0.1 and group space 0.2, the group width is (0.3 + 0.1) ×
            // 2 + 0.2 = 1.0, so again each label gets one x unit.
            chart.barData.barWidth = 0.3f
            chart.xAxis.axisMinimum = 0f
            chart.xAxis.axisMaximum =
                0 + chart.barData.getGroupWidth(0.2f, 0.1f) * labelCount

            val m = Matrix()
            m.postScale(xAxisScaleX, 1f)
            chart.viewPortHandler.refresh(m, chart, false)

            chart.xAxis.setLabelCount(labelCount, false)
            chart.xAxis.setCenterAxisLabels(true)
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
            chart.groupBars(0f, 0.2f, 0.1f)
            chart.postInvalidate()
        }

        /**
         * Single-set bar chart with no grouping. Entries are expected at x positions 0, 1, 2 and
         * so on, to match the index labels. On reuse only the entries are replaced, so the colour
         * applies only when the set is first built.
         */
        fun updateCubeBarChart1(
            chart: BarChart,
            entries1: List<BarEntry>,
            xAxisList: List<String>,
            color: Int,
            label1: String = "",
            fixedNumber: Int = 5,
            isFixed: Boolean = true
        ) {
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
                set1.values = entries1
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(entries1, label1)
                set1.color = color
                set1.setDrawValues(false)
                chart.data = BarData(set1)
            }

            val xAxisScaleX = if (xAxisList.size < fixedNumber) 1f else scaleNum2(
                xAxisList.size,
                fixedNumber
            )
            val labelCount =
                if (!isFixed || xAxisList.size >= fixedNumber) xAxisList.size else fixedNumber

            // A bar width of 0.5 with an axis from −0.5 gives half a slot of margin on the left.
            // For example, with labelCount 5 the axis spans −0.5 to 5, and the bar at x = 4 covers
            // 3.75 to 4.25.
            chart.barData.barWidth = 0.5f
            chart.xAxis.axisMinimum = -0.5f
            chart.xAxis.axisMaximum = labelCount.toFloat()

            val m = Matrix()
            m.postScale(xAxisScaleX, 1f)
            chart.viewPortHandler.refresh(m, chart, false)

            chart.xAxis.setLabelCount(labelCount, false)
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
            chart.postInvalidate()
        }

        /**
         * Same as updateCubeBarChart1 but filled with gradients and with highlighting on. The
         * gradient and highlight colour apply only when the set is first built; on reuse only the
         * entries change.
         */
        fun updateCubeBarChart3(
            chart: BarChart,
            entries1: List<BarEntry>,
            xAxisList: List<String>,
            gradientColors: List<GradientColor>,
            highLightColor: Int,
            label1: String = "",
            fixedNumber: Int = 5,
            isFixed: Boolean = true
        ) {
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
                set1.values = entries1
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(entries1, label1)
                set1.gradientColors = gradientColors
                set1.isHighlightEnabled = true
                set1.setHighLightColor(highLightColor) // 点击时设置的颜色
                set1.setDrawValues(false)
                chart.data = BarData(set1)
            }

            val xAxisScaleX = if (xAxisList.size < fixedNumber) 1f else scaleNum2(
                xAxisList.size,
                fixedNumber
            )
            val labelCount =
                if (!isFixed || xAxisList.size >= fixedNumber) xAxisList.size else fixedNumber

            chart.barData.barWidth = 0.5f
            chart.xAxis.axisMinimum = -0.5f
            chart.xAxis.axisMaximum = labelCount.toFloat()

            val m = Matrix()
            m.postScale(xAxisScaleX, 1f)
            chart.viewPortHandler.refresh(m, chart, false)

            chart.xAxis.setLabelCount(labelCount, false)
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
            chart.postInvalidate()
        }

        /**
         * fixedNumber defaults to the label count plus one, so by default the zoom stays at 1.
         * With isFixed true, the label count also becomes one more than the number of labels; for
         * example, 4 labels gives 5. Unlike the vertical versions, no x axis maximum is set, so
         * the library derives it from the data.
         */
        fun updateHorizontalBarChartData(
            chart: HorizontalBarChart,
            entries: List<BarEntry>,
            xAxisList: List<String>,
            color: Int,
            drawValues: Boolean = false,
            suffixPointScale: String = "",
            label: String = "",
            fixedNumber: Int = xAxisList.size + 1,
            isFixed: Boolean = true
        ) {
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
                set1.values = entries
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                // The value formatter, text size and typeface are applied only when the data is
                // first built. Later calls keep whatever formatter the existing set already has.
                val lineDataSet = BarDataSet(entries, label)
                lineDataSet.setDrawValues(drawValues)
                lineDataSet.color = color
                lineDataSet.isHighlightEnabled = false

                lineDataSet.valueFormatter = PointScaleValueFormatter(
                    PointScaleValueFormatter.scale2, suffixPointScale
                )
                val lineData = BarData(lineDataSet)
                lineData.setValueTextSize(11f)
                lineData.setValueTypeface(Typeface.DEFAULT)
                lineData.barWidth = 0.5f
                chart.data = lineData
            }

            val xAxisScaleX = if (xAxisList.size < fixedNumber) 1f else scaleNum2(
                xAxisList.size,
                fixedNumber
            )
            val labelCount =
                if (!isFixed || xAxisList.size >= fixedNumber) xAxisList.size else fixedNumber

            // Set again on both paths, so the bar width is 0.5 even when an existing data object
            // is reused.
            chart.barData.barWidth = 0.5f
            chart.xAxis.axisMinimum = -0.5f

            val m = Matrix()
            m.postScale(xAxisScaleX, 1f)
            chart.viewPortHandler.refresh(m, chart, false)

            chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
            chart.xAxis.setLabelCount(labelCount, false)
            chart.postInvalidate()
        }

        /**
         * Each gradient getter builds a new GradientColor from two colour resources, giving a
         * start and end colour for gradient-filled bar sets.
         */
        fun getGradientColorBlue(context: Context): GradientColor {
            return GradientColor(
                ContextCompat.getColor(context, R.color.color_blue_1),
                ContextCompat.getColor(context, R.color.color_blue_2)
            )
        }

        fun getGradientColorYellow(context: Context): GradientColor {
            return GradientColor(
                ContextCompat.getColor(context, R.color.color_yellow_1),
                ContextCompat.getColor(context, R.color.color_yellow_2)
            )
        }

        fun getGradientColorPink(context: Context): GradientColor {
            return GradientColor(
                ContextCompat.getColor(context, R.color.color_pink_1),
                ContextCompat.getColor(context, R.color.color_pink_2)
            )
        }

        fun getGradientColorGreen(context: Context): GradientColor {
            return GradientColor(
                ContextCompat.getColor(context, R.color.color_green_1),
                ContextCompat.getColor(context, R.color.color_green_2)
            )
        }

        /**
         * 获取Y轴的最大值
         *
         * @param number
         * @param count
         */
        fun getYAxisMax(number: Int, count: Int): Float {
            // Rounds number up to the next multiple of count, with count as the lowest result. For
            // example, (3, 5) gives 5, (10, 5) gives 10 and (12, 5) gives 15. If count is 0 and
            // number is at least 0, the integer modulo throws ArithmeticException.
            var number = number
            if (number < count) {
                return count.toFloat()
            }
            if (number % count == 0) {
                if (number / count == 0) {
                    number = count
                }
            } else number = (number / count + 1) * count
            return number.toFloat()
        }

        /**
         * 设置警戒线, 红线 (直接显示在左y轴 leftAxis)
         *
         * @param limitValue 0 - 不显示
         */
        fun setLimitLine(chart: BarChart, limitValue: Float) {
            // Clearing first means repeated calls replace the line instead of stacking new ones.
            // This also removes any other limit lines on the left axis, and a value of 0 only
            // clears.
            chart.axisLeft.removeAllLimitLines()

            if (limitValue != 0F) {
                val ll = LimitLine(limitValue)
                ll.lineWidth = 1f
                ll.lineColor = Color.RED//大红
                ll.enableDashedLine(10f, 3f, 0f)
                chart.axisLeft.addLimitLine(ll)
            }
        }

        /**
         * @param xCount         数目太多的话会重叠, 所以需要缩小
         * @param scalePercent   默认 20%
         */
        fun scaleNum(xCount: Int, scalePercent: Float = 0.2f): Float {
            // Zoom grows linearly with the number of labels, for example 10 × 0.2 = 2. It is used
            // by updateCubeBarChart once there are 6 or more labels.
            return xCount * scalePercent
        }

        /**
         * @param fixNumber   一页展示的个数
         */
        fun scaleNum2(xCount: Int, fixNumber: Int): Float {
            // Float division, so 12 labels with fixNumber 5 gives 2.4, leaving about fixNumber
            // labels visible per screen. A fixNumber of 0 gives Infinity rather than throwing.
            return xCount * 1.0f / fixNumber
        }

    }
}
