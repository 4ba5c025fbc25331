/*
 * Contract a device settings view implements: progress with an optional message, device details
 * passed as ready-made strings, and two failure states.
 */
package com.dralania.dralania.ui.settings.device

import com.dralania.dralania.ui.BaseScreen

interface DeviceSettingsScreen : BaseScreen {
    fun setProgress(progress: Int, message: String? = null)
    fun showDeviceSettings(serialNumber: String, batteryLevel: String, remainingTime: String, firmwareVersion: String)
    fun showNoRegisteredDeviceFound()
    fun showCouldNotConnect(serialNumber: String)
}
