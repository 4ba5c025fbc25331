package com.dralania.dralania

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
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
            val config = MemoryConfig(Properties()).apply {
                setProperty("host", "127.0.0.1")
                setProperty("port", "0")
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
            // the acceptor notes the port that it listens on from a thread of its own
            while (it.port == 0) Thread.sleep(10)
            System.setProperty("dralania.mqttServerUri", "tcp://127.0.0.1:${it.port}")
        }
    }

    fun start() {
        server
    }
}
