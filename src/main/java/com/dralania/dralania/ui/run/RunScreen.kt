/*
 * View contract for running, built on BaseScreen. It renders common and training phase models and
 * shows or hides the reconnecting indicator, a reposition dialog fed with electrode statuses, and
 * a pause layout. It also shows a failed reconnect or an unstable Bluetooth warning, hides the
 * emergency stop and health status views, announces a created image to the gallery, and navigates
 * to activity details by id or to main.
 */
package com.dralania.dralania.ui.run

import com.dralania.core.bluetooth.model.measurestatus.ElectrodeStatuses
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.TrainingPhasePresentationModel
import com.dralania.dralania.ui.BaseScreen

interface RunScreen : BaseScreen {
    fun showCommonPhase(presentationModel: CommonPhasePresentationModel)
    fun showTrainingPhase(presentationModel: TrainingPhasePresentationModel)
    fun navigateToActivityDetails(activityId: String)
    fun showReconnectFailed()
    fun notifyGalleryAboutCreatedImage()
    fun showReconnecting()
    fun hideReconnecting()
    fun showRepositionDialog(electrodeStatuses: ElectrodeStatuses)
    fun hideRepositionDialog()
    fun showPauseLayout()
    fun hidePauseLayout()
    fun showBluetoothCommunicationUnstableDialog()
    fun hideEmergencyStop()
    fun navigateToMain()
    fun hideHealthStatusAbnormal()
}
