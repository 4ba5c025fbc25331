/*
 * Declares the callbacks the ECG details presenter uses on its view: either an empty state, or an
 * optional chart, an optional evaluation and a health data list.
 */
package com.dralania.dralania.ui.history.details.ecgdetails

import com.dralania.dralania.ui.BaseScreen
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel

interface EcgDetailsScreen : BaseScreen {

    fun showEmptyScreen()

    fun showScreen(ecgChartPresentationModel: ChartPresentationModel?,
                   ecgEvaluationPresentationModel: EcgEvaluationPresentationModel?,
                   healthDataPresentationModels: List<HealthDataPresentationModel>)
}
