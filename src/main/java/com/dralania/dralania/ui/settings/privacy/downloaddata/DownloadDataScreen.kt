/*
 * Callbacks the download-data presenter uses to update the view.
 */
package com.dralania.dralania.ui.settings.privacy.downloaddata

import com.dralania.dralania.ui.BaseScreen

interface DownloadDataScreen : BaseScreen {

    fun showDownloadPendingDialog()

    fun showPendingDownload(show: Boolean)
}
