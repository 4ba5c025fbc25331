/*
 * Draws a route of locations as one stroked line scaled to fill the view, with a filled, outlined
 * circle at its first and last points. `setRoute` sorts the locations by timestamp. If the view
 * size is not known yet, it keeps them in `route` for the block posted from `init` to project
 * later. Projection runs in three steps: `toXY` maps lat/lon to pixels, `clipToBounds` rescales
 * those points in place, and `toPath` joins them in order. The `coordinates` list is shared state
 * that both the projection and `onDraw` read.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.dralania.core.model.RouteLocation
import com.dralania.dralania.R

class RouteShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Stays null until the posted block runs, so null means "not laid out yet" to `setRoute`, and
     * it makes `toXY` return null.
     */
    private var width: Int? = null
    private var height: Int? = null

    private var path = Path()

    /**
     * Holds the same `XY` objects that `clipToBounds` mutates, so after projection these are final
     * pixel positions.
     */
    private val coordinates = arrayListOf<XY>()

    private val routePaint = Paint()
    private val circlePaint = Paint()
    private val circleStrokePaint = Paint()

    private val routeColor: Int
    private val circleColor: Int

    private val routeWidth: Float
    private val circleSize: Float

    /**
     * Pending route; only the last one set before layout is kept, and it is cleared once
     * projected.
     */
    private var route: List<RouteLocation>? = null

    private val padding: Float

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RouteShareView)
        routeColor = ta.getColor(R.styleable.RouteShareView_rsvRouteColor, Color.WHITE)
        circleColor = ta.getColor(R.styleable.RouteShareView_rsvCircleColor, ContextCompat.getColor(context, R.color.colorAccent))
        routeWidth = ta.getDimension(R.styleable.RouteShareView_rsvRouteWidth, 8f)
        circleSize = ta.getDimension(R.styleable.RouteShareView_rsvCircleSize, 14f)
        ta.recycle()

        // With the defaults this is 14 + 8 = 22, more than the end ring's outer reach of 18, so
        // the markers are not cut at the edges.
        padding = circleSize  + routeWidth

        routePaint.color = routeColor
        routePaint.strokeWidth = routeWidth
        routePaint.style = Paint.Style.STROKE
        routePaint.isAntiAlias = true
        routePaint.strokeJoin = Paint.Join.ROUND
        routePaint.strokeCap = Paint.Cap.ROUND
        routePaint.pathEffect = CornerPathEffect(10f)

        circlePaint.color = circleColor
        circlePaint.style = Paint.Style.FILL
        circlePaint.isAntiAlias = true

        circleStrokePaint.color = routeColor
        circleStrokePaint.strokeWidth = (routeWidth / 2).toFloat()
        circleStrokePaint.style = Paint.Style.STROKE
        circleStrokePaint.isAntiAlias = true

        // Once laid out, the view size is known and a pending route can be projected
        post {
            width = getWidth()
            height = getHeight()

            route?.let { r ->
                coordinates.clear()
                coordinates.addAll(r.mapNotNull(::toXY))
                clipToBounds(coordinates)
                path = toPath(coordinates)
                invalidate()
                route = null
            }
        }

    }

    fun setRoute(route: List<RouteLocation>) {
        // Sorting means the line follows time order whatever order the caller passes.
        val r = route.sortedBy { it.timestamp }

        val width = width
        val height = height

        // The deferral is decided by whether the posted block has run yet, not by the view's real
        // size.
        if (width == null || height == null) {
            this.route = r
        } else {
            coordinates.clear()
            coordinates.addAll(r.mapNotNull(::toXY))
            clipToBounds(coordinates)
            path = toPath(coordinates)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.let { c ->
            c.drawPath(path, routePaint)

            // Markers need at least one point; with a single point both circles are drawn at the
            // same spot.
            coordinates.firstOrNull()?.let { first ->
                coordinates.lastOrNull()?.let { last ->
                    c.drawCircle(first.x, first.y, circleSize, circlePaint)
                    c.drawCircle(last.x, last.y, circleSize, circlePaint)

                    // Ring radius 14 + 2 = 16 with stroke 4 spans 14 to 18, so its inner edge
                    // meets the filled circle.
                    c.drawCircle(first.x, first.y, circleSize + routeWidth / 4 , circleStrokePaint)
                    c.drawCircle(last.x, last.y, circleSize + routeWidth / 4 , circleStrokePaint)
                }
            }

        }
    }

    // Equirectangular projection of the location onto the view size
    private fun toXY(location: RouteLocation): XY? {
        val width = this.width ?: return null
        val height = this.height ?: return null
        // Locations without lat or lon are dropped by `mapNotNull`, not drawn.
        val locationLatitude = location.lat ?: return null
        val locationLongitude = location.lon ?: return  null

        // For example, width 360 puts lon 0 at x = 180. `90 - lat` makes y grow southward, so
        // height 180 puts lat 45 at y = 45.
        val longitude = width / 360.0 * (locationLongitude + 180.0)
        val latitude = height / 180.0 * (90.0 - locationLatitude)

        return XY(longitude.toFloat(), latitude.toFloat())
    }

    // Stretches the points so their bounding box fills the view minus the padding
    private fun clipToBounds(coordinates: List<XY>) {
        val width = width ?: return
        val height = height ?: return

        // An empty list returns here, leaving nothing to scale.
        val minX = coordinates.minBy { xy -> xy.x }?.x ?: return
        val maxX = coordinates.maxBy { xy -> xy.x }?.x ?: return
        val minY = coordinates.minBy { xy -> xy.y }?.y ?: return
        val maxY = coordinates.maxBy { xy -> xy.y }?.y ?: return

        val rangeX = maxX - minX
        val rangeY = maxY - minY

        // Worked example: minX 10, maxX 20, width 200 and padding 22 map x = 15 to 0.5 * 156 + 22
        // = 100. A zero range, as with one point or a straight north–south line, centres that
        // axis.
        coordinates.forEach { xy ->
            xy.x = if (rangeX == 0f) width / 2f else ((xy.x - minX) / rangeX) * (width - padding * 2) + padding
            xy.y = if (rangeY == 0f) height / 2f else ((xy.y - minY) / rangeY) * (height - padding * 2) + padding
        }
    }

    /**
     * The first point is a `moveTo` and each later one a `lineTo`; an empty list gives an empty
     * path.
     */
    private fun toPath(coordinates: List<XY>): Path {
        val path = Path()

        coordinates.firstOrNull()?.let { first ->
            path.moveTo(first.x, first.y)

            coordinates.forEachIndexed { index, xy ->
                if (index != 0) {
                    path.lineTo(xy.x, xy.y)
                }
            }
        }

        return path
    }

}

/**
 * Its fields are mutable so `clipToBounds` can rescale points without building new objects.
 */
private class XY(var x: Float, var y: Float)
