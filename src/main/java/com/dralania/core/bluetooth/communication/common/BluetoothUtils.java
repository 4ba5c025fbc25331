/*
 * setupService fetches the default adapter, and startService moves to STATE_LISTEN and picks the
 * socket kind. connect then starts a thread that opens the socket and reads until the stream ends,
 * while send, disconnect and stopService act on the socket that thread published. The object's
 * monitor guards socket and outputStream between that thread and callers, and serviceState moves
 * through NONE, LISTEN, CONNECTING and CONNECTED.
 */
package com.dralania.core.bluetooth.communication.common;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.dralania.core.bluetooth.communication.common.listeners.ConnectionChangedListener;
import com.dralania.core.bluetooth.communication.common.listeners.DataReceiveListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import timber.log.Timber;

/**
 * Classic Bluetooth serial link (Serial Port Profile) over one RFCOMM socket. The connection is
 * made and read on a thread of its own; the listeners are called on that thread.
 */
@SuppressLint("MissingPermission")
public class BluetoothUtils {

    /**
     * STATE_LISTEN only means ready for connect; no server socket is opened.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final byte[] CRLF = {'\r', '\n'};

    private final Context context;
    private ConnectionChangedListener connectionChangedListener;
    private DataReceiveListener dataReceiveListener;
    private BluetoothAdapter adapter;
    /**
     * Volatile because getServiceState and the reader thread access it without the lock.
     */
    private volatile int serviceState = STATE_NONE;
    private boolean insecure;
    private BluetoothSocket socket;
    private OutputStream outputStream;

    public BluetoothUtils(Context context) {
        this.context = context;
    }

    public void setConnectionChangedListener(ConnectionChangedListener listener) {
        connectionChangedListener = listener;
    }

    public void setDataReceivedListener(DataReceiveListener listener) {
        dataReceiveListener = listener;
    }

    public int getServiceState() {
        return serviceState;
    }

    public void setupService() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        serviceState = STATE_NONE;
    }

    /**
     * Makes the link ready for connect; insecure picks an unauthenticated RFCOMM socket.
     */
    public void startService(boolean insecure) {
        this.insecure = insecure;
        serviceState = STATE_LISTEN;
    }

    /**
     * Connects to the device with the given address in the background; the outcome arrives at
     * the ConnectionChangedListener.
     */
    public synchronized void connect(String address) {
        // Ignored before setupService or while a connection is pending or up; getRemoteDevice
        // throws IllegalArgumentException for a malformed address.
        if (adapter == null || serviceState == STATE_CONNECTING || serviceState == STATE_CONNECTED) return;
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        serviceState = STATE_CONNECTING;
        new Thread(() -> run(device), "BluetoothUtils").start();
    }

    private void run(BluetoothDevice device) {
        BluetoothSocket bluetoothSocket = null;
        InputStream inputStream;
        try {
            adapter.cancelDiscovery();
            bluetoothSocket = insecure
                    ? device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID)
                    : device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            // Blocks this thread until the link is up or an IOException reports failure.
            bluetoothSocket.connect();
            inputStream = bluetoothSocket.getInputStream();
            // Published under the lock so send and disconnect see both socket and stream, or
            // neither.
            synchronized (this) {
                socket = bluetoothSocket;
                outputStream = bluetoothSocket.getOutputStream();
                serviceState = STATE_CONNECTED;
            }
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Connection failed");
            if (bluetoothSocket != null) {
                try {
                    bluetoothSocket.close();
                } catch (IOException closeException) {
                    Timber.e(closeException);
                }
            }
            // Back to LISTEN so connect can be tried again.
            serviceState = STATE_LISTEN;
            if (connectionChangedListener != null) connectionChangedListener.onDeviceConnectionFailed();
            return;
        }
        if (connectionChangedListener != null) connectionChangedListener.onDeviceConnected(device.getName(), device.getAddress());

        // Each read delivers whatever arrived, at most 1024 bytes, copied so the buffer can be
        // reused; the String uses the platform default charset.
        byte[] buffer = new byte[1024];
        try {
            int count;
            // The loop ends at end of stream or when closing the socket makes the blocked read
            // throw.
            while ((count = inputStream.read(buffer)) != -1) {
                byte[] data = Arrays.copyOf(buffer, count);
                if (dataReceiveListener != null) dataReceiveListener.onDataReceived(data, new String(data));
            }
        } catch (IOException e) {
            Timber.i("Connection closed: %s", e.getMessage());
        }
        boolean wasConnected;
        synchronized (this) {
            // Only when its own socket is still published does this thread close it and report;
            // after disconnect or stopService the socket is already gone, so nothing is reported
            // twice.
            wasConnected = socket == bluetoothSocket;
            if (wasConnected) closeSocket();
            if (wasConnected && serviceState == STATE_CONNECTED) serviceState = STATE_LISTEN;
        }
        if (wasConnected && connectionChangedListener != null) connectionChangedListener.onDeviceDisconnected();
    }

    /**
     * Writes the bytes to the connected device, followed by CR LF when crlf is set. Nothing is
     * sent while no device is connected.
     */
    public synchronized void send(byte[] data, boolean crlf) {
        // Nothing is written before the connect thread has published the stream; write errors are
        // only logged.
        if (serviceState != STATE_CONNECTED || outputStream == null) return;
        try {
            outputStream.write(data);
            if (crlf) outputStream.write(CRLF);
            outputStream.flush();
        } catch (IOException e) {
            Timber.e(e, "Sending failed");
        }
    }

    /**
     * Closes the link; a link that was up is reported as disconnected.
     */
    public void disconnect() {
        boolean wasConnected;
        synchronized (this) {
            // Checked under the lock so that this call or the reader thread reports the drop, not
            // both.
            wasConnected = socket != null;
            closeSocket();
            if (wasConnected) serviceState = STATE_LISTEN;
        }
        if (wasConnected && connectionChangedListener != null) connectionChangedListener.onDeviceDisconnected();
    }

    public synchronized void stopService() {
        // Unlike disconnect, no listener is told; the reader thread then finds no socket and stays
        // silent too.
        closeSocket();
        serviceState = STATE_NONE;
    }

    private void closeSocket() {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            Timber.e(e);
        }
        socket = null;
        outputStream = null;
    }
}
