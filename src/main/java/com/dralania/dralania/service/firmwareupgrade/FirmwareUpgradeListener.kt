/*
 * Callbacks through which a firmware upgrade reports progress as a float, success, or one of
 * several distinct failure kinds.
 */
package com.dralania.dralania.service.firmwareupgrade

interface FirmwareUpgradeListener {
    fun onSensorCommunicationError()
    fun onConnectionError()
    fun onBootloaderConnectionError()
    fun onBatteryLevelLowError()
    fun onFirmwareUpgradeSuccess()
    fun onFirmwareUpgradeFailedError()
    fun onLoadFileError()
    fun onResetFailedError()
    fun onProgressUpdated(progress: Float)
}
