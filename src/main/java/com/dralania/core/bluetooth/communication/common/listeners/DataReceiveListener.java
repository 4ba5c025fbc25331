package com.dralania.core.bluetooth.communication.common.listeners;

/**
 * Raw chunks as they are read from a BluetoothUtils link; framing is up to the receiver.
 */
public interface DataReceiveListener {
    void onDataReceived(byte[] data, String message);
}
