/*
 * Holds one chart point as a mutable x and y pair.
 */
package com.dralania.dralania.ui.history.details.chart

data class ChartEntry(var x: Float, var y: Float)
