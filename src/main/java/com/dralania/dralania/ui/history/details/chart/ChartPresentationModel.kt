/*
 * Holds one chart's intervals, axis bounds, average and display options as a Listable item, which
 * EcgDetailsAdapter maps to the chart view type.
 */
package com.dralania.dralania.ui.history.details.chart

import com.dralania.dralania.ui.common.adapter.Listable

/**
 * All properties are var, so bounds and flags can change after construction.
 */
data class ChartPresentationModel(var chartIntervals: List<ChartInterval>,
                                  var maxX: Float,
                                  var minX: Float,
                                  var maxY: Float,
                                  var minY: Float,
                                  var avgY: Float = 0f,
                                  var labelsVisible: Boolean = true,
                                  var averageLineVisible: Boolean = true,
                                  var coloredChartZone: ColoredChartZone? = null
) : Listable
