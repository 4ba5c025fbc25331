/*
 * Draws a dot pager indicator over a RecyclerView by splitting its items into rows of dots that
 * fit the parent width. Each row sits on a black band near the bottom, and the first visible
 * item's dot is highlighted. onDrawOver works out row sizes and positions, then calls the three
 * draw helpers in order: background, inactive dots, active dot. The helpers share one Paint, and
 * each sets its color before drawing.
 */
package com.dralania.dralania.ui.common.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class DotPagerIndicatorDecoration(val chinHeight : Int) : RecyclerView.ItemDecoration() {
    /**
     * Screen density from system resources; every size below is in pixels scaled by it.
     */
    private val DP = Resources.getSystem().displayMetrics.density

    private val paint = Paint()
    private val indicatorHeight = DP * 2
    private val indicatorItemLength = DP * 4
    private val indicatorItemPadding = DP * 2
    private val backgroundHeight = DP * 8

    private val colorActive = -0x1
    private val colorInactive = -7829368

    init {
        // drawBackground widens the stroke for its band and restores this value afterwards.
        paint.strokeWidth = DP * 2
    }

    override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets a bottom inset of indicatorHeight pixels.
        outRect.bottom = indicatorHeight.toInt()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // With density 1, each dot takes 4 + 2 = 6 px, so a 320 px wide parent gives floor(320 /
        // 6) - 6 = 47 dots per row.
        val itemsPerPage = Math.floor(parent.width.toDouble() / (indicatorItemLength + indicatorItemPadding)).toInt() - 6
        val itemCount = parent.adapter?.itemCount ?: 0
        // Rounds up so leftover items get their own row: 100 items at 47 per row give 3 rows.
        val pageCount = Math.ceil(itemCount.toDouble() / itemsPerPage).toInt()
        // The parent must use a LinearLayoutManager or this cast fails; -1 means no item is
        // visible, and then nothing is drawn.
        val firstVisiblePosition = (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstVisiblePosition == -1) {
            return
        }

        for (i in 0 until pageCount) {
            // Only the last row can be short: with 100 items and 47 per row, row 2 holds 100 - 94
            // = 6 dots.
            val itemsInPage = if (i == pageCount - 1) itemCount - i * itemsPerPage else itemsPerPage
            val indicatorTotalWidth = indicatorItemLength * itemsInPage + 4f + indicatorItemPadding * itemsInPage
            val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f
            // The last row is lowest, and each earlier row sits one backgroundHeight higher;
            // chinHeight lifts all rows.
            val indicatorPosY = parent.height - indicatorHeight - 40 * DP - chinHeight - (pageCount - i - 1) * backgroundHeight

            // Draw background
            drawBackground(c, indicatorPosY, parent.width.toFloat(), backgroundHeight)
            // Draw inactive indicators
            drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemsInPage)
            // Draw active indicator
            val activePos = i * itemsPerPage

            // Only the row that contains the first visible item gets a highlight, at that item's
            // index within the row.
            if (activePos <= firstVisiblePosition && firstVisiblePosition < activePos + itemsInPage) {
                drawActiveIndicator(c, indicatorStartX, indicatorPosY, firstVisiblePosition - activePos)
            }
        }
    }

    private fun drawActiveIndicator(
            canvas: Canvas, indicatorStartX: Float, indicatorPosY: Float, activePosition: Int) {

        paint.color = colorActive

        // Draw the active indicator.  We are drawing a highlight around the inactive
        // indicator, so we need to draw it in front of the inactive indicator.
        val activeStart = indicatorStartX + (indicatorItemLength + indicatorItemPadding) * activePosition + indicatorItemLength/4
        canvas.drawCircle(
                activeStart,
                indicatorPosY,
                indicatorItemLength / 2f + 2f,
                paint)
    }

    private fun drawInactiveIndicators(
            canvas: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemsInPage: Int) {
        paint.color = colorInactive

        // Width of item indicator including padding.
        val itemWidth = indicatorItemLength + indicatorItemPadding

        var start = indicatorStartX
        for (i in 0 until itemsInPage) {
            // Each dot's centre is offset a quarter of the dot length from its slot start,
            // matching drawActiveIndicator.
            val upperLeft = start + indicatorItemLength/4
            canvas.drawCircle(upperLeft, indicatorPosY, indicatorItemLength / 2f, paint)
            start += itemWidth
        }
    }

    private fun drawBackground(canvas: Canvas, indicatorPosY: Float, width: Float, height: Float) {
        paint.color = Color.BLACK
        val oldStroke = paint.strokeWidth
        // A line with a stroke as thick as the band paints a full-width strip centred on
        // indicatorPosY.
        paint.strokeWidth = height
        canvas.drawLine(0f, indicatorPosY, width, indicatorPosY, paint)
        paint.strokeWidth = oldStroke
    }
}
