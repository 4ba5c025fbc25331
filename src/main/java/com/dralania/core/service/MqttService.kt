/*
 * Publishes MqttRunData payloads to one fixed event topic over MQTT 3.1.1 with TLS, trusting a CA
 * certificate bundled as a raw resource. The constructor builds the client and its connect
 * options; callers then use connect, publish and disconnect. Each of these waits on a
 * CompletableDeferred that a Paho callback completes, bounded by a timeout, and returns false on
 * failure or timeout instead of throwing. publish waits on the shared publishDeferred field, which
 * this class's deliveryComplete callback completes, so messages are only sent once connect has
 * returned true.
 */
package com.dralania.core.service

import android.content.Context
import com.dralania.core.R
import com.dralania.core.model.MqttRegistrationData
import com.dralania.core.model.MqttRunData
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import timber.log.Timber

private const val TOPIC = "iot-2/evt/status/fmt/json"
private const val HOST_POSTFIX = ".messaging.internetofthings.ibmcloud.com"
private const val PROTOCOL_PREFIX = "ssl://"
private const val PORT = 8883
private const val USERNAME = "use-token-auth"
/**
 * Timeouts in milliseconds, passed to withTimeout.
 */
private const val CONNECT_TIMEOUT = 10000
private const val PUBLISH_TIMEOUT = 5000

/**
 * The system property dralania.mqttServerUri points the client at another broker; by default the
 * URI is built from the organization id.
 */
private fun serverUri(organizationId: String?) =
    System.getProperty("dralania.mqttServerUri", PROTOCOL_PREFIX + organizationId + HOST_POSTFIX + ":" + PORT)

class MqttService(context: Context, mqttRegistrationData: MqttRegistrationData): MqttCallback {
    private val mqttClient: MqttAndroidClient
    private val mqttConnectOptions: MqttConnectOptions
    // Set while a connect is waiting, so that an overlapping connect call returns false at once
    // instead of starting a second connection attempt.
    private var isConnecting = false
    // Replaced at the start of each publish; deliveryComplete completes whichever deferred the
    // field holds when the delivery callback fires.
    private var publishDeferred: CompletableDeferred<Unit>

    init {
        mqttClient = MqttAndroidClient(context,
            serverUri(mqttRegistrationData.organizationId),
            mqttRegistrationData.clientId)
        mqttConnectOptions = MqttConnectOptions()
        publishDeferred = CompletableDeferred()

        // Registers this instance so that deliveryComplete and connectionLost are called for this
        // client.
        mqttClient.setCallback(this)

        // Keep-alive is given in seconds; with a clean session off, the broker keeps this client
        // id's session state across reconnects.
        mqttConnectOptions.keepAliveInterval = 60
        mqttConnectOptions.userName = USERNAME
        // The registration auth token is the password; the username is the fixed token-auth name.
        mqttConnectOptions.password = mqttRegistrationData.authToken.toCharArray()
        mqttConnectOptions.mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
        mqttConnectOptions.isCleanSession = false

        val cf = CertificateFactory.getInstance("X.509")
        // The resource stream is closed by use once the certificate has been parsed.
        val ca = context.resources.openRawResource(R.raw.ibmca).use {
            cf.generateCertificate(it)
        } as X509Certificate

        try {
            ca.checkValidity()

            // Create a KeyStore containing our trusted CA
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType).apply {
                // Loading with nulls creates an empty in-memory store, which must happen before
                // any entry can be added.
                load(null, null)
                setCertificateEntry("ca-certificate", ca)
            }

            // Create an SSLSocketFactory that uses the newly-created trust store
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm).apply { init(keyStore) }

            Timber.v("Certificate Owner: ${ca.subjectDN}")
            Timber.v("Certificate Issuer: ${ca.issuerDN}")
            Timber.v("Certificate Serial Number: ${ca.serialNumber}")
            Timber.v("Certificate Algorithm: ${ca.sigAlgName}")
            Timber.v("Certificate Version: ${ca.version}")
            Timber.v("Certificate OID: ${ca.sigAlgOID}")

            // No key managers are passed, so no client certificate is sent; server trust comes
            // only from the store built above.
            val sslContext = SSLContext.getInstance("TLSv1.2").apply { init(null, tmf.trustManagers, SecureRandom()) }

            // MQTT certificate
            mqttConnectOptions.socketFactory = sslContext.socketFactory
        } catch (ce: Exception) {
            // If the certificate is outside its validity period, checkValidity throws, this is
            // logged, and the options keep no custom socket factory.
            Timber.e("The given certificate is either expired, or not yet valid!")
        }
    }

    // Sets maxInflight on each call, returns true at once if already connected, and otherwise
    // waits up to CONNECT_TIMEOUT for the connect token's callback to report success or failure.
    suspend fun connect(maxInflight: Int): Boolean {
        if (isConnecting) {
            return false
        }

        isConnecting = true
        val deferred = CompletableDeferred<Boolean>()
        mqttConnectOptions.maxInflight = maxInflight

        try {
            // The flag is cleared on every return path so that later connect calls are not
            // blocked.
            if (mqttClient.isConnected) {
                isConnecting = false
                return true
            }

            val mqttToken = mqttClient.connect(mqttConnectOptions)
            mqttToken.actionCallback = object : IMqttActionListener {
                override fun onSuccess(iMqttToken: IMqttToken?) {
                    Timber.i("MQTT connected")
                    deferred.complete(true)
                }
                override fun onFailure(iMqttToken: IMqttToken?, throwable: Throwable?) {
                    Timber.i("MQTT connection failed, cause: ${throwable?.message}")
                    deferred.complete(false)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            isConnecting = false
            return false
        }

        var ret = false
        try {
            // After 10000 ms, withTimeout throws TimeoutCancellationException; the catch below
            // clears isConnecting and returns false.
            withTimeout(CONNECT_TIMEOUT.toLong()) {
                ret = deferred.await()
                isConnecting = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isConnecting = false
            return false
        }

        return ret
    }

    // Mirrors connect: returns true if the client is not connected, otherwise waits up to 3000 ms
    // for the disconnect token's callback.
    suspend fun disconnect(): Boolean {
        val deferred = CompletableDeferred<Boolean>()

        try {
            if (!mqttClient.isConnected) {
                return true
            }

            val mqttToken = mqttClient.disconnect()
            mqttToken.actionCallback = object : IMqttActionListener {
                override fun onSuccess(iMqttToken: IMqttToken?) {
                    Timber.i("MQTT disconnected")
                    deferred.complete(true)
                }
                override fun onFailure(iMqttToken: IMqttToken?, throwable: Throwable?) {
                    Timber.i("MQTT disconnection failed, cause: ${throwable?.message}")
                    deferred.complete(false)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }

        var ret = true
        try {
            withTimeout(3000) {
                ret = deferred.await()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return ret
    }

    // Sends at QoS 2 without retain and returns true only when deliveryComplete fires within
    // PUBLISH_TIMEOUT; for example, no delivery callback within 5000 ms gives false.
    suspend fun publish(mqttRunData: MqttRunData): Boolean {
        publishDeferred = CompletableDeferred()

        try {
            withTimeout(PUBLISH_TIMEOUT.toLong()) {
                mqttClient.publish(TOPIC,
                    mqttRunData.toByteArray(),
                    2, false)
                publishDeferred.await()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    // Only logs the cause; this class starts no reconnect here.
    override fun connectionLost(cause: Throwable?) {
        Timber.i("MQTT disconnected, cause: ${cause?.message}")
    }

    override fun messageArrived(topic: String?, message: MqttMessage?) {
        // No subscriptions
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        // Completes the current deferred for any token, including null, before the payload is
        // logged.
        publishDeferred.complete(Unit)
        if (token != null && token.message != null && token.message.payload != null) {
            // The payload bytes are decoded with the platform default charset only for logging.
            Timber.i("MQTT message published: message: ${String(token.message.payload)}; messageId: ${token.messageId}" )
        }
    }
}
