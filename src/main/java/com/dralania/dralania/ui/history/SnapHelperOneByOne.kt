/*
 * Snaps a horizontal list page by page. Fling velocity is ignored, so the target is always the
 * view that is currently snapped. It also tells an optional listener each time a snap distance is
 * computed.
 */
package com.dralania.dralania.ui.history

import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View

class SnapHelperOneByOne(val listener: SnapChangedListener? = null) : LinearSnapHelper() {

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?,
                                        velocityX: Int,
                                        velocityY: Int): Int {
        // Without a layout manager that can give scroll vectors, no snap target is offered.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }

        val currentView = findSnapView(layoutManager)

        if (currentView != null) {
            val currentPosition = layoutManager.getPosition(currentView)

            if (currentPosition == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION
            }

            // Returning the currently snapped page ignores velocity, so even a fast fling settles
            // on the page nearest the snap point and never skips pages.
            return currentPosition
        } else {
            return RecyclerView.NO_POSITION
        }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // This is called on every snap calculation, not only when the page changes, so listeners
        // must filter out repeats themselves.
        listener?.onSnapChanged()
        return super.calculateDistanceToFinalSnap(layoutManager, targetView)
    }

    interface SnapChangedListener {
        fun onSnapChanged()
    }
}
