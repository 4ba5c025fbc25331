/*
 * Callbacks for ECG sync events; every method has an empty default, so implementers override only
 * what they need.
 */
package com.dralania.dralania.service

interface SyncEcgListener {
    fun onConnected() {}

    fun onRegisteredDeviceNotFound() {}

    fun onConnectionError() {}

    fun onSyncSuccess() {}

    fun onSyncFailure() {}

    fun onSyncProgressUpdated(progress: Float) {}
}
