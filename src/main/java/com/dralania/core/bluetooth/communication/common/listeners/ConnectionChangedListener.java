package com.dralania.core.bluetooth.communication.common.listeners;

/**
 * Connection events of a BluetoothUtils link.
 */
public interface ConnectionChangedListener {
    void onDeviceConnected(String name, String address);

    void onDeviceDisconnected();

    void onDeviceConnectionFailed();
}
