/*
 * Lists the callbacks the summary presenter uses to drive its view.
 */
package com.dralania.dralania.ui.summary

import com.dralania.dralania.model.HistoryPresentationModel

interface SummaryScreen {
    fun showRunSummary(historyPresentationModel: HistoryPresentationModel)
    fun showLoading()
    fun hideLoading()
    fun showOnFailedSentActivityDialog()
    fun navigateToMain()

}
