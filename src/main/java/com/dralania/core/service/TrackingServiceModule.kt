/*
 * Dagger module that builds the run data handler and the tracking service as singletons, and feeds
 * the handler into the service so both use one handler per component. The handler's context comes
 * from the object graph, while the service gets the context passed to this module's constructor.
 */
package com.dralania.core.service

import android.content.Context
import com.dralania.core.bluetooth.SensorCommunicator
import com.dralania.core.bluetooth.qualifier.BLE
import com.dralania.core.database.dao.Dao
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.model.MqttRunData
import com.dralania.core.network.api.ActivityApi
import com.dralania.core.network.api.ElevationApi
import com.dralania.core.network.api.SyncApi
import com.dralania.core.network.api.TrackingApi
import com.dralania.core.settings.Settings
import com.dralania.core.util.ZoneIntervalCalculator
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Module providing the run data handler and the tracking service.
 */
@Module
class TrackingServiceModule(private val context: Context) {

    /**
     * Arguments are reordered for the constructor: settings moves to second place, and the MQTT
     * run data dao comes before the elevation api.
     */
    @Provides
    @Singleton
    fun provideRunDataHandler(
        context: Context,
        trackingApi: TrackingApi,
        syncApi: SyncApi,
        activityApi: ActivityApi,
        dralaniaActivityDao: DralaniaActivityDao,
        settings: Settings,
        mqttRunDataDao: Dao<MqttRunData>,
        elevationApi: ElevationApi
    ): RunDataHandler = RunDataHandler(
        context,
        settings,
        trackingApi,
        syncApi,
        activityApi,
        dralaniaActivityDao,
        mqttRunDataDao,
        elevationApi
    )

    /**
     * The sensor communicator is the one bound under the BLE qualifier, and the handler is the
     * singleton from the provider above.
     */
    @Provides
    @Singleton
    fun provideTrackingService(
        @BLE sensorCommunicator: SensorCommunicator,
        settings: Settings,
        zoneIntervalCalculator: ZoneIntervalCalculator,
        runDataHandler: RunDataHandler
    ): TrackingService = TrackingService(
        context,
        sensorCommunicator,
        settings,
        zoneIntervalCalculator,
        runDataHandler
    )
}
