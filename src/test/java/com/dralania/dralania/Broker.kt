package com.dralania.dralania

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import java.util.Properties

/**
 * The MQTT broker that the app publishes run data to, for the tests and the start command: Moquette on a free
 * loopback port, in memory, with the app's MQTT server setting pointed at it. It keeps every payload published to it.
 */
object Broker {
    val published: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val server: Server by lazy {
        Server().also {
            val loopback = InetAddress.getByName("127.0.0.1")
            val port = ServerSocket(0, 0, loopback).use { free -> free.localPort }
            val config = MemoryConfig(Properties()).apply {
                setProperty("host", "127.0.0.1")
                setProperty("port", port.toString())
                setProperty("websocket_port", "disabled")
                setProperty("persistence_enabled", "false")
                setProperty("allow_anonymous", "true")
                setProperty("telemetry_enabled", "false")
            }
            it.startServer(config, listOf(object : AbstractInterceptHandler() {
                override fun getID() = "run-data"
                override fun onSessionLoopError(error: Throwable) = error.printStackTrace()
                override fun onPublish(message: InterceptPublishMessage) {
                    published.add(message.payload.toString(Charsets.UTF_8))
                    super.onPublish(message)
                }
            }))
            // the acceptor binds from a thread of its own (and notes the port in a map that is not safe to read
            // meanwhile), so the broker is ready once its port takes connections
            val ready = System.currentTimeMillis() + 10_000
            while (runCatching { Socket(loopback, port).close() }.isFailure) {
                check(System.currentTimeMillis() < ready) { "the broker does not listen on $port" }
                Thread.sleep(10)
            }
            System.setProperty("dralania.mqttServerUri", "tcp://127.0.0.1:$port")
        }
    }

    fun start() {
        server
    }
}
