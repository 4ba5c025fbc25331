/*
 * Describes one chart segment: its points, its line color, and whether boundary lines, a name
 * label and a connector are drawn.
 */
package com.dralania.dralania.ui.history.details.chart

import android.support.annotation.ColorInt

data class ChartInterval(var entries: List<ChartEntry>,
                         @ColorInt var lineColor: Int,
                         var intervalLinesVisible: Boolean,
                         var intervalName: String? = null,
                         var intervalConnectorVisible: Boolean = false
)
