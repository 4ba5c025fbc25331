/*
 * A Dagger module that binds two singleton SensorCommunicator instances, told apart by the BLE and
 * ClassicBluetooth qualifiers. Each one wraps a communicator built from the given Context.
 */
package com.dralania.core.bluetooth

import android.content.Context
import com.dralania.core.bluetooth.communication.BLECommunicator
import com.dralania.core.bluetooth.communication.ClassicBluetoothCommunicator
import com.dralania.core.bluetooth.qualifier.BLE
import com.dralania.core.bluetooth.qualifier.ClassicBluetooth
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BluetoothModule(private val context: Context) {

    @Provides
    @Singleton
    @BLE
    fun provideBLESensorCommunicator(): SensorCommunicator {
        // Builds of the "sim" flavor get a simulated communicator here. The classic binding below
        // has no such switch.
        return if (BuildConfig.FLAVOR == "sim")
            SimulatedSensorCommunicator()
        else
            DralaniaSensorCommunicator(BLECommunicator(context))
    }

    @Provides
    @Singleton
    @ClassicBluetooth
    fun provideClassicBluetoothSensorCommunicator(): SensorCommunicator {
        return DralaniaSensorCommunicator(ClassicBluetoothCommunicator(context))
    }
}
