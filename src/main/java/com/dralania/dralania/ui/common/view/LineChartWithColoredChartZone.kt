/*
 * A line chart that fills a horizontal band between two y values across the content area before
 * the chart itself is drawn. Setting coloredChartZone copies the zone's colour into a fill paint.
 * On each draw, the zone's y range is converted to pixels using the left axis transformer.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart
import com.dralania.dralania.ui.history.details.chart.ColoredChartZone

class LineChartWithColoredChartZone : LineChart {

    private val mYAxisSafeZonePaint: Paint

    var coloredChartZone: ColoredChartZone? = null
        set(coloredChartZone) {
            field = coloredChartZone

            if (coloredChartZone != null) {
                mYAxisSafeZonePaint.color = coloredChartZone.color
            }
        }

    constructor(context: Context) : super(context) {
        mYAxisSafeZonePaint = Paint()
        mYAxisSafeZonePaint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mYAxisSafeZonePaint = Paint()
        mYAxisSafeZonePaint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mYAxisSafeZonePaint = Paint()
        mYAxisSafeZonePaint.style = Paint.Style.FILL
    }

    override fun init() {
        super.init()

        // The grid background is turned off, because it would otherwise cover the band, which is
        // painted first.
        mDrawGridBackground = false
    }

    override fun onDraw(canvas: Canvas) {

        if (coloredChartZone != null) {

            // The values form two (x, y) pairs. Only the y values matter, because the rectangle
            // spans the whole content width horizontally.
            val zonePoints = floatArrayOf(0f, coloredChartZone!!.maxY, 0f, coloredChartZone!!.minY)

            // The array is converted to pixel coordinates in place, so index 1 holds maxY's pixel
            // y and index 3 holds minY's.
            mLeftAxisTransformer.pointValuesToPixel(zonePoints)

            canvas.drawRect(
                (mViewPortHandler.contentLeft()),
                (zonePoints[1]),
                (mViewPortHandler.contentRight()),
                (zonePoints[3]),
                mYAxisSafeZonePaint
            )
        }

        // The band is drawn before super.onDraw, so the lines and axes appear on top of it.
        super.onDraw(canvas)
    }
}
