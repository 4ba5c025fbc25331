/*
 * Sets up the wear application when the process starts. It builds the Dagger component from the
 * UI, Bluetooth and tracking service modules, injects this instance, and then initialises the
 * core, instrumenter, store, database helper and Joda time libraries.
 */
package com.dralania.dralania

import android.app.Application

import com.dralania.core.DralaniaCore
import com.dralania.core.bluetooth.BluetoothModule
import com.dralania.core.database.DatabaseHelper
import com.dralania.core.service.TrackingServiceModule
import com.dralania.core.util.DralaniaInstrumenter
import com.dralania.core.util.Store
import com.dralania.dralania.ui.UIModule

import javax.inject.Inject

import net.danlew.android.joda.JodaTimeAndroid

class DralaniaWearApplication : Application() {
    @Inject
    lateinit var databaseHelper: DatabaseHelper

    companion object {
        /**
         * Set only in onCreate. Because it is lateinit, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var injector: ApplicationComponent
    }

    override fun onCreate() {
        super.onCreate()
        injector = DaggerApplicationComponent.builder()
                .uIModule(UIModule(this))
                .bluetoothModule(BluetoothModule(this))
                .trackingServiceModule(TrackingServiceModule(this))
                .build()
        // Must run before databaseHelper.init below, because that lateinit field is filled only by
        // this injection.
        injector.inject(this)
        DralaniaCore.init(this)
        DralaniaInstrumenter.init(this)
        Store.init(this)
        databaseHelper.init(this)
        JodaTimeAndroid.init(this)
    }
}
