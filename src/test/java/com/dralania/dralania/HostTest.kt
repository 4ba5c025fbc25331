package com.dralania.dralania

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.dralania.backend.Backend
import com.dralania.core.model.AllUserSetting
import com.dralania.core.model.UserSettings
import com.dralania.core.settings.Settings
import com.dralania.core.util.ExecutorUtil
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 * Base of the tests that run the app: the backend stand-in, started once per test JVM (the app reads its endpoint
 * settings once, when NetworkConfig loads), and the manifest's content provider that Android would create before the
 * application and Robolectric does not.
 */
abstract class HostTest {

    @Before
    fun installProviders() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.dralania.dralania.FacebookInitProvider")
    }

    /**
     * Runs what the last step left queued, e.g. ButterKnife's reset of its one-click-at-a-time flag, which later tests
     * of the same JVM would otherwise miss, and lets the run data work end (a sync to the broker waits for its answers
     * through the main looper), as the next test's work queues on the same executor.
     */
    @After
    fun idleMainLooper() {
        ShadowLooper.idleMainLooper()
        val drained = ExecutorUtil.ACTIVITY_EXECUTOR.submit {}
        idleUntil { drained.isDone }
    }

    /**
     * Signs the app in as the backend's user of that sign-in token (made if new), as a finished login leaves it.
     */
    fun signIn(signInToken: String) {
        val jwt = backend.signUp(signInToken)
        Settings().apply {
            saveAuthToken(jwt)
            saveUserId(backend.user(signInToken)!!.get("id").asString)
        }
    }

    /** Signs in as a user who gave the basic data on the first settings screen, with the settings a login keeps. */
    fun signInWithBasicData(signInToken: String) {
        signIn(signInToken)
        val worker = UserWorkerTaskHelper().worker
        worker.saveSettings(AllUserSetting(worker.userSettings!!.apply {
            birthDay = GregorianCalendar(1990, 0, 1).time
            gender = UserSettings.Gender.FEMALE
            height = 170.0
            weight = 60.0
        }))
    }

    /** The phone is on its Wi-Fi network, with internet (the connectivity check then pings this machine). */
    fun onWifi() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = manager.allNetworks.first { manager.getNetworkCapabilities(it)!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(manager).addNetwork(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(manager).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /**
     * Runs the main looper, with its clock, while the app's background tasks run in real time, until the condition holds.
     */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    companion object {
        val backend: Backend by lazy {
            Backend().also {
                System.setProperty("dralania.serviceEndpoint", it.start())
                System.setProperty("dralania.elevationEndpoint", it.elevationUrl())
            }
        }

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend
        }
    }
}
