/*
 * Groups a chart's axis bounds with its ChartResultData, and every field may be null.
 */
package com.dralania.core.model

data class HrChartData(
    var minX: Int? = null,
    var maxX: Int? = null,
    var minY: Int? = null,
    var maxY: Int? = null,
    var chartResult: ChartResultData? = null
)
