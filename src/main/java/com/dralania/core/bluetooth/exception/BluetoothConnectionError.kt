/*
 * Exception subclass that only passes its message on to Exception.
 */
package com.dralania.core.bluetooth.exception

class BluetoothConnectionError(errorMessage: String) : Exception(errorMessage)
