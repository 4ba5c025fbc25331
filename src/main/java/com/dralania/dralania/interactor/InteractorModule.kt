/*
 * Dagger module that builds the activity and device interactors from DAOs, the device API,
 * settings and wear communication. Both bindings are @Singleton, so the component shares one
 * instance of each across all injection points.
 */
package com.dralania.dralania.interactor

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.database.dao.Dao
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.model.MqttRunData
import com.dralania.core.network.api.DeviceApi
import com.dralania.core.settings.Settings
import com.dralania.wearcommunication.WearCommunicationInteractor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class InteractorModule {

    /**
     * The component must supply all three arguments from its other bindings, or Dagger fails at
     * compile time.
     */
    @Provides
    @Singleton
    fun provideActvityInteractor(activityDao: DralaniaActivityDao,
                                 mqttRunDataDao: Dao<MqttRunData>,
                                 wearCommunicationInteractor: WearCommunicationInteractor): ActivityInteractor {
        return ActivityInteractor(activityDao, mqttRunDataDao, wearCommunicationInteractor)
    }

    @Provides
    @Singleton
    fun provideDeviceInteractor(deviceApi: DeviceApi, globalSensorParametersDao: Dao<GlobalSensorParameters>,
                                settings: Settings):
            DeviceInteractor {
        return DeviceInteractor(deviceApi, globalSensorParametersDao, settings)
    }
}
