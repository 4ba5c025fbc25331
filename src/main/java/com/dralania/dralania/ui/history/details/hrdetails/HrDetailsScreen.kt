/*
 * Callbacks a screen implements to receive the heart-rate chart and its health-data rows, or to
 * switch to an empty state.
 */
package com.dralania.dralania.ui.history.details.hrdetails

import com.dralania.dralania.ui.BaseScreen
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel

interface HrDetailsScreen : BaseScreen {
    fun showHrChart(hrChartPresentationModel: ChartPresentationModel)
    fun showHealthData(healthDataPresentationModels: List<HealthDataPresentationModel>)
    fun showEmptyScreen()
}
