/*
 * Composes the message and blocks the calling thread until the Bluetooth communicator has sent it.
 */
package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.model.protocol.HBPMSG
import kotlinx.coroutines.runBlocking

fun DralaniaSensorCommunicator.sendMessageBlocking(msg: HBPMSG) = runBlocking {
    val rawMessage = composeMessage(msg)
    bluetoothCommunicator.sendMessage(rawMessage)
}
