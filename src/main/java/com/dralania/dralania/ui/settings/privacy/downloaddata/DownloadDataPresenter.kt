/*
 * Drives the download-data screen with two background tasks. On attach it checks whether a
 * download request is already pending and tells the screen which view to show. On click it submits
 * a new request behind a loading indicator.
 */
package com.dralania.dralania.ui.settings.privacy.downloaddata

import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.user.HasPendingDownloadRequestTask
import com.dralania.dralania.worker.task.user.RequestDownloadStoredUserDataTask

import javax.inject.Inject

import kotlinx.coroutines.launch

class DownloadDataPresenter
@Inject constructor() : TaskPresenter<DownloadDataScreen>() {

    override fun attachScreen(view: DownloadDataScreen) {
        super.attachScreen(view)

        launch {
            val task = executeTaskSuspending(HasPendingDownloadRequestTask())
            // A null result is handled like an error, because showPendingDownload needs a definite
            // true or false.
            if (task.hasError() || task.result == null) {
                screen?.showNetworkError()
            } else {
                screen?.showPendingDownload(task.result)
            }
        }
    }

    fun onClickDownloadData() {
        screen?.showLoading()
        launch {
            val task = executeTaskSuspending(RequestDownloadStoredUserDataTask())
            // Hides loading before branching, so it clears on both success and error.
            screen?.hideLoading()

            if (task.hasError()) {
                screen?.showNetworkError()
            } else {
                screen?.showDownloadPendingDialog()
            }
        }
    }

}
