/*
 * Walks the sensor registration screen end to end with the simulated sensor. Two action taps
 * answer the opening questions and start a scan, and the scan finds nothing. A sensor is then
 * handed straight to the presenter as if discovered, selected, and registered by a third tap. The
 * test waits on the presenter's state rather than on views. It then checks that the device is on
 * the backend and in local settings, and that the last tap opens Connect with the goal passed
 * through.
 */
package com.dralania.dralania.ui.register

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import com.dralania.core.model.ActivityGoal
import com.dralania.core.settings.Settings
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest : HostTest() {

    @Test
    fun registeringTheSimulatedSensorStoresTheDeviceAndLeadsToConnect() {
        signIn("register-sensor")
        UserWorkerTaskHelper().worker.userSettings // kept as a finished login keeps them
        // A Bluetooth scan needs fine location granted and the adapter on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        BluetoothAdapter.getDefaultAdapter().enable()
        val goal = ActivityGoal(distance = 5000.0)
        // The goal and the run-summary flag come in the start intent, and the goal must reach
        // Connect unchanged.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, Intent()
            .putExtra("KEY_ACTIVITY_GOAL", goal).putExtra(RegisterActivity.KEY_IS_FROM_RUN_SUMMARY, true)).setup().get()
        // Each step is a click followed by a drained main looper, so the presenter's next state is
        // in place before the next tap.
        fun action() {
            register.actionButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        action() // "do you have one?": yes
        action() // it is on: scan

        // the simulated sensor's scan finds nothing
        idleUntil { register.presenter.state == RegisterPresenter.State.NO_DEVICES_FOUND }
        // One second of looper time lets the title catch up with the state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(register.getString(R.string.benchmark_connect_devices_not_found_title), register.titleTextView.text.toString())

        // a sensor reported later to the listener that the scan registered, as a communicator reports one it finds
        val sensor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(sensor).setName("Dralania sensor")
        // Called on the presenter directly, in place of the communicator's report.
        register.presenter.onDevicesDiscovered(listOf(sensor))
        // The row can be clicked only after the adapter has bound it.
        idleUntil { register.devicesRecyclerView.findViewHolderForAdapterPosition(0) != null }
        register.devicesRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        action() // register: pair, connect, read the global parameters, register on the backend

        // The wait ends on any state other than REGISTERING, so a failure shows in the next assert
        // as a wrong state rather than as a timeout.
        idleUntil { register.presenter.state != RegisterPresenter.State.REGISTERING }
        assertEquals(RegisterPresenter.State.REGISTER_SUCCESS, register.presenter.state)
        // The simulated sensor's serial must key the backend's devices and be the stored device
        // ID.
        val serial = "simulated serial num"
        assertTrue(backend.user("register-sensor")!!.getAsJsonObject("devices").has(serial))
        assertEquals(serial, Settings().userSettings.deviceData!!.deviceId)

        action()
        val connect = shadowOf(register).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, connect.component!!.className)
        assertEquals(goal, connect.getSerializableExtra("KEY_ACTIVITY_GOAL"))
    }
}
