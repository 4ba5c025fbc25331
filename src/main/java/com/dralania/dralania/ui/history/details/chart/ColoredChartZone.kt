/*
 * Pairs a Y-value range, minY to maxY, with one color int.
 */
package com.dralania.dralania.ui.history.details.chart

import android.support.annotation.ColorInt

data class ColoredChartZone(val minY: Float, val maxY: Float, @ColorInt val color: Int)
