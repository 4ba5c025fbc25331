/*
 * Answers device questions for the wear side. It checks whether a sensor still needs registering
 * against the locally stored global sensor parameters, and it reads the stored MQTT registration
 * data from settings.
 */
package com.dralania.dralania.interactor

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.database.dao.Dao
import com.dralania.core.model.MqttRegistrationData
import com.dralania.core.network.api.DeviceApi
import com.dralania.core.settings.Settings
import com.dralania.dralania.util.CoroutineContextUtil

import javax.inject.Inject

import kotlinx.coroutines.withContext

class DeviceInteractor @Inject constructor(
        private val deviceApi: DeviceApi,
        private val globalSensorParametersDao: Dao<GlobalSensorParameters>,
        private val settings: Settings
) {

    /**
     * Registration is needed only when no stored parameters match the serial number. The lookup
     * runs under the database coroutine context.
     */
    suspend fun checkDeviceRegistrationNeeded(globalSensorParameters: GlobalSensorParameters): Boolean {
        return withContext(CoroutineContextUtil.databaseContext) {
            globalSensorParametersDao.findById(globalSensorParameters.serialNumber) == null
        }
    }

    /**
     * Reads settings directly without changing context. A null result means no device data is
     * stored.
     */
    fun getMqttRegistrationData(): MqttRegistrationData? {
        return settings.userSettings.deviceData
    }
}
