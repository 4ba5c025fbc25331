/*
 * Registers a sensor with the backend and caches the outcome locally: the returned MQTT
 * registration data goes into the user settings, and the sensor's parameters become the only row
 * in the sensor DAO. A sensor counts as registered when its serial number is found in that DAO.
 * getMqttRegistrationData reads back the stored registration.
 */
package com.dralania.dralania.worker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.core.database.dao.Dao;
import com.dralania.core.model.MqttRegistrationData;
import com.dralania.core.model.UserSettings;
import com.dralania.core.network.api.DeviceApi;
import com.dralania.core.settings.Settings;

import javax.inject.Inject;

public class DeviceWorker extends NetworkWorker {

    @NonNull
    private final DeviceApi deviceApi;

    @NonNull
    private final Dao<GlobalSensorParameters> globalSensorParametersDao;

    @NonNull
    private final Settings settings;

    @Inject
    public DeviceWorker(@NonNull DeviceApi deviceApi,
                        @NonNull Dao<GlobalSensorParameters> globalSensorParametersDao,
                        @NonNull Settings settings) {
        this.deviceApi = deviceApi;
        this.globalSensorParametersDao = globalSensorParametersDao;
        this.settings = settings;
    }

    public boolean checkDeviceRegistrationNeeded(@NonNull GlobalSensorParameters globalSensorParameters) {
        // Looks the sensor up by serial number; a null result, for example for a new sensor, means
        // registration is needed.
        return globalSensorParametersDao.findById(globalSensorParameters.getSerialNumber()) == null;
    }

    @NonNull
    public MqttRegistrationData registerDevice(@NonNull GlobalSensorParameters globalSensorParameters) {
        // The server call runs first, so a thrown TaskException leaves the settings and the DAO
        // untouched.
        MqttRegistrationData mqttRegistrationData = executeCall(deviceApi.registerDevice(globalSensorParameters));
        UserSettings userSettings = settings.getUserSettings();
        userSettings.setDeviceData(mqttRegistrationData);
        settings.saveUserSettings(userSettings);
        // Clearing before adding keeps a single stored sensor, so after sensor B is registered,
        // sensor A needs registration again.
        globalSensorParametersDao.deleteAll();
        globalSensorParametersDao.add(globalSensorParameters);
        return mqttRegistrationData;
    }

    @Nullable
    public MqttRegistrationData getMqttRegistrationData() {
        return settings.getUserSettings().getDeviceData();
    }

}
