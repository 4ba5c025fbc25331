/*
 * Draws one chart row of a list from a ChartPresentationModel. onBindViewHolder passes each
 * ChartInterval to createDataSetsForInterval. That method adds the interval's own line and, when
 * enabled, adds boundary lines, a connector and a name label from the builder helpers. The bound
 * chart then gets fixed axis ranges, optional axis labels and an optional "Avg. HR" limit line.
 * Each bind replaces the chart's data and limit lines, so a recycled holder does not keep the
 * previous row's chart.
 */
package com.dralania.dralania.ui.history.details.chart

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.dralania.core.util.UnitFormatter
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.view.LineChartWithColoredChartZone

class ChartAdapterDelegate(context: Context, adapter: ListableCompositeAdapter) : ListableAdapterDelegate<ChartAdapterDelegate.ViewHolder>(context, adapter) {
    companion object {
        /**
         * Distance in y-axis units that keeps interval connectors and titles inside yMin or yMax.
         */
        private const val INTERVAL_HORIZONTAL_LINE_Y_OFFSET = 10f
    }

    override fun getViewType() = ListableViewType.CHART

    override fun onCreateViewHolder(parent: ViewGroup) =
            ViewHolder(inflater.inflate(R.layout.item_chart, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item at this position must be a ChartPresentationModel, or the cast throws
        // ClassCastException. The destructuring follows the model's component order, so reordering
        // its properties would silently swap these values.
        val model = adapter.getItem(position) as ChartPresentationModel
        val (intervals, xMax, xMin, yMax, yMin, avgHr, axisLabelsVisible, avgHrLineVisible, coloredChartZone) = model

        val chart = holder.chart
        val context = holder.itemView.context

        val dataSets = arrayListOf<LineDataSet>()

        // The model is only read here, so binding the same model again draws the same chart
        // (presenters already start each interval at the previous interval's last point).
        intervals.forEachIndexed { index, interval ->
            val intervalHorizontalLineY = if (index % 2 == 0) yMin + INTERVAL_HORIZONTAL_LINE_Y_OFFSET
            else yMax - INTERVAL_HORIZONTAL_LINE_Y_OFFSET

            // Connector heights alternate so neighbouring intervals do not share a row. With yMin
            // 50 and yMax 200, intervals 0, 1 and 2 get y 60, 190 and 60. Intervals without
            // entries return null and add nothing.
            createDataSetsForInterval(interval, context, intervalHorizontalLineY)?.let { dataSets.addAll(it) }
        }

        // Limit lines are cleared before the empty check, so a recycled holder drops the previous
        // row's average line even when this row draws nothing. Without this, addLimitLine below
        // would add another line on every bind.
        chart.axisLeft.removeAllLimitLines()
        if (dataSets.size == 0) {
            // With no drawable points, the chart is emptied and all the axis setup below is
            // skipped.
            chart.data = null
            chart.invalidate()
            return
        }

        val data = LineData()
        dataSets.forEach {
            data.addDataSet(it)
        }

        chart.data = data

        // LEFT AXIS (Y AXIS)
        chart.axisLeft.axisMaximum = yMax
        chart.axisLeft.axisMinimum = yMin
        // force = true spreads exactly 10 labels evenly from yMin to yMax, instead of letting the
        // axis pick rounded steps.
        chart.axisLeft.setLabelCount(10, true)
        chart.axisLeft.textColor = ContextCompat.getColor(context, R.color.chart_text_color)
        chart.axisLeft.setDrawLabels(axisLabelsVisible)

        // RIGHT AXIS (Y AXIS)
        chart.axisRight.isEnabled = false

        // X AXIS
        chart.xAxis.axisMaximum = xMax
        chart.xAxis.axisMinimum = xMin
        // The x axis uses the same forced spacing with 8 labels. setAvoidFirstLastClipping keeps
        // the edge labels inside the view.
        chart.xAxis.setLabelCount(8, true)
        chart.xAxis.textColor = ContextCompat.getColor(context, R.color.chart_text_color)
        chart.xAxis.setAvoidFirstLastClipping(true)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawLabels(axisLabelsVisible)

        if (axisLabelsVisible) {
            // The x value is truncated to Int before formatting, so 59.9 is formatted as 59. When
            // labels are hidden the formatter is left as it was, which has no effect because no
            // labels are drawn.
            chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ -> UnitFormatter.formatTime(value.toInt()) }
        }

        if (avgHrLineVisible) {
            val line = LimitLine(avgHr, "Avg. HR")
            line.lineColor = Color.RED
            line.lineWidth = 1f
            line.textColor = Color.RED
            line.textSize = 12f
            chart.axisLeft.addLimitLine(line)
        }

        chart.setGridBackgroundColor(ContextCompat.getColor(context, R.color.chart_background_color))

        val legend = chart.legend
        legend.isEnabled = false

        chart.isTouchEnabled = false

        chart.description = null // clear description

        chart.coloredChartZone = coloredChartZone

        chart.invalidate()
    }

    /**
     * Returns null when the interval has no entries, so the caller adds nothing. Otherwise the
     * first set is the interval's own line in lineColor, followed by any interval lines.
     */
    private fun createDataSetsForInterval(chartInterval: ChartInterval, context: Context, horizontalIntervalLineY: Float): MutableList<LineDataSet>? {
        val sets = mutableListOf<LineDataSet>()
        val entries = mutableListOf<Entry>()
        chartInterval.entries.forEach { (first, second) -> entries.add(Entry(first, second)) }

        if (entries.size == 0) return null

        val dataSet = LineDataSet(entries, "")
        dataSet.color = chartInterval.lineColor
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)

        sets.add(dataSet)

        if (chartInterval.intervalLinesVisible) {
            val intervalLines = createIntervalLines(chartInterval, context, horizontalIntervalLineY)
            intervalLines?.let { sets.addAll(it) }
        }

        return if (sets.size == 0) null else sets
    }

    /**
     * Builds, in order, a vertical line at the first entry's x, a vertical line at the last
     * entry's x, an optional connector between them at horizontalIntervalLineY, and an optional
     * name label. First and last are taken by list position, so they are the true ends only when
     * entries are ordered by x.
     */
    private fun createIntervalLines(chartInterval: ChartInterval, context: Context, horizontalIntervalLineY: Float): MutableList<LineDataSet>? {
        val sets = mutableListOf<LineDataSet>()
        if (chartInterval.entries.isEmpty()) return null

        val firstX = chartInterval.entries[0].x
        sets.add(createIntervalVerticalLineDataSet(firstX, context))
        val lastX = chartInterval.entries[chartInterval.entries.size - 1].x
        sets.add(createIntervalVerticalLineDataSet(lastX, context))

        if (chartInterval.intervalConnectorVisible){
            sets.add(createIntervalHorizontalLineDataSet(horizontalIntervalLineY, firstX, lastX, context))
        }

        if (!TextUtils.isEmpty(chartInterval.intervalName)) {
            // The label is centered between the boundaries, so firstX 30 and lastX 90 put it at x
            // 60.
            val x = (firstX + lastX) / 2
            sets.add(createIntervalHorizontalLineTitleDataSet(x, horizontalIntervalLineY, chartInterval.intervalName, context))
        }

        return if (sets.size == 0) null else sets
    }

    private fun createIntervalVerticalLineDataSet(x: Float, context: Context): LineDataSet {
        val entries = mutableListOf<Entry>()
        // The ±100000 endpoints make the line span the whole plot whenever yMin and yMax lie
        // within them, since the axis range is fixed in onBindViewHolder.
        entries.add(Entry(x, -100000f))
        entries.add(Entry(x, 100000f))
        val dataSet = LineDataSet(entries, "")
        dataSet.color = ContextCompat.getColor(context, R.color.chart_interval_vertical_line_color)
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)

        return dataSet
    }

    private fun createIntervalHorizontalLineDataSet(y: Float, firstX: Float, lastX: Float, context: Context): LineDataSet {
        val entries = mutableListOf<Entry>()
        entries.add(Entry(firstX, y))
        entries.add(Entry(lastX, y))
        val dataSet = LineDataSet(entries, "")
        dataSet.color = ContextCompat.getColor(context, R.color.chart_interval_horizontal_line_color)
        // End circles with a hole in the background color make each end of the connector look like
        // a small ring.
        dataSet.setDrawCircles(true)
        dataSet.setCircleColor(ContextCompat.getColor(context, R.color.chart_interval_horizontal_line_color))
        dataSet.circleRadius = 3f
        dataSet.circleHoleRadius = 1f
        dataSet.setCircleColorHole(ContextCompat.getColor(context, R.color.chart_background_color))
        dataSet.setDrawValues(false)

        return dataSet
    }

    private fun createIntervalHorizontalLineTitleDataSet(x: Float, y: Float, title: String?, context: Context): LineDataSet {
        val entries = mutableListOf<Entry>()
        // A single invisible point carries the title. Its line is transparent and it has no
        // circle, so only its value text is drawn.
        entries.add(Entry(x, y))
        val dataSet = LineDataSet(entries, "")
        // The formatter ignores the numeric value and returns the title. With a null title the y
        // value itself would be printed, but the caller passes only non-empty names.
        title?.let { dataSet.valueFormatter = IValueFormatter { _, _, _, _ -> it } }
        dataSet.color = ContextCompat.getColor(context, android.R.color.transparent)
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(true)
        dataSet.valueTextColor = ContextCompat.getColor(context, R.color.chart_text_color)
        dataSet.valueTextSize = 8f
        return dataSet
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.chart)
        lateinit var chart: LineChartWithColoredChartZone

        init {
            // Fills chart from R.id.chart through the binding class. The field is lateinit, so it
            // is usable only after this runs.
            ButterKnife.bind(this, view)
        }
    }
}
