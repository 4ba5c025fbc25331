/*
 * Plays the watch's side of the wearable link with a WatchNode: it sends requests on message paths
 * and waits for the listener service's replies on the matching response paths. The service is
 * built once per test, created after the watch connects and destroyed before it disconnects.
 * Replies are collected per path as JSON strings, so each test polls until the expected number has
 * arrived and then decodes them with Gson.
 */
package com.dralania.dralania.service

import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.LocalUserSettings
import com.dralania.core.model.MusicPlayerType
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.PhasePresentationModel
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.ui.connect.ConnectPresenter
import com.dralania.dralania.ui.run.phoneReadyToRun
import com.dralania.dralania.ui.run.readyToRun
import com.dralania.dralania.ui.run.trackingServiceStartedByConnect
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.TrainingPlan
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.model.UserSettings
import com.dralania.dralania.HostTest
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import com.dralania.wearcommunication.message.CreateTrainingPlanMessage
import com.dralania.wearcommunication.message.SettingsWrapper
import com.google.android.gms.wearable.WatchNode
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Random

/** The phone side of the wear link: the watch's requests reach the listener service, whose replies reach the watch. */
@RunWith(RobolectricTestRunner::class)
class WearLinkTest : HostTest() {
    private val gson = Gson()
    private val watch = WatchNode("watch")
    // the host creates the listener service when a message comes for it
    private val service = Robolectric.buildService(DralaniaWearableListenerService::class.java)

    @Before
    fun connectWatch() {
        watch.connect()
        service.create()
    }

    @After
    fun disconnectWatch() {
        service.destroy()
        watch.disconnect()
    }

    private fun reply(path: String): String = reply(path, 1).single()

    /**
     * Polls up to the idleUntil timeout until at least count messages are on the path, then
     * returns all of them. The single-reply overload fails if more than one came.
     */
    private fun reply(path: String, count: Int): List<String> {
        idleUntil { watch.received(path).size >= count }
        return watch.received(path)
    }

    @Test
    fun duringARunWithWearOnTheWatchGetsThePhasesTheControlsAndTheFinishedRun() {
        // a run set up as RunActivityTest sets it up, with wear on
        phoneReadyToRun()
        val activityId = readyToRun("wear-during-run",
            localSettings = LocalUserSettings(LocalUserSettings.SyncType.MANUALLY, false, true, true, MusicPlayerType.DEFAULT, false))
        val connect = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        // The first click connects. The second, made once the presenter reports CONNECTED, starts
        // the run.
        connect.actionButton.performClick()
        idleUntil { connect.presenter.state == ConnectPresenter.State.CONNECTED }
        connect.actionButton.performClick()
        // the simulated sensor reads low risks only
        val tracking = trackingServiceStartedByConnect(object : Random() {
            override fun nextFloat() = 0f
        })

        // Decodes every phase message again on each call, so later checks also see phases that
        // arrived in the meantime.
        val phases = { watch.received("/path-common-phase-presentation-model").map { gson.fromJson(it, CommonPhasePresentationModel::class.java).type } }
        idleUntil { phases().isNotEmpty() }
        assertEquals(PhasePresentationModel.Type.RELAX, phases()[0])
        tracking.skipToCooldown()
        idleUntil { phases().last() == PhasePresentationModel.Type.COOLDOWN }
        tracking.stop()
        // Stopping sends two display-only controls, the emergency-stop one and then STOP, each as
        // a JSON string literal.
        assertEquals(listOf("\"EMERGENCY_STOP_TRAINING_STOP\"", "\"STOP\""), reply("/path-display-only-control", 2))
        assertEquals(activityId, gson.fromJson(reply("/path-dralania-activity"), DralaniaActivity::class.java).id)
    }

    @Test
    fun theWatchGetsTheSignedInUsersSettings() {
        signIn("wear-settings")
        // as a login leaves it, with the user's settings kept
        UserWorkerTaskHelper().worker.userSettings
        watch.send("/path-settings-request", "\"GET_USER_SETTINGS\"")

        val settings = gson.fromJson(reply("/path-settings-response"), SettingsWrapper::class.java)
        assertEquals(backend.user("wear-settings")!!.get("id").asString, settings.userId)
        // Calling signUp again for the same token is expected to yield the token signIn saved,
        // which must be what the watch received.
        assertEquals(backend.signUp("wear-settings"), settings.authToken)
        assertEquals(UserSettings.SystemOfMeasurement.METRIC, settings.allUserSettings!!.userSettings.systemOfMeasurement)
    }

    @Test
    fun theWatchCreatesAPlanAndThenAsksWhetherThereIsOneAndForIt() {
        signIn("wear-plan")
        watch.send("/path-create-training-plan-request", gson.toJson(CreateTrainingPlanMessage(TrainingPlanIntensityLevel.BEGINNER)))
        val created = gson.fromJson(reply("/path-training-plan-response"), TrainingPlan::class.java)
        assertEquals(1, created.currentWeekNumber)
        assertTrue(created.goals!![0].isFirstTrainingPlanGoal)

        watch.send("/path-has-training-plan-request", "\"GET_HAS_TRAINING_PLAN\"")
        assertEquals("true", reply("/path-has-training-plan-response"))

        watch.send("/path-training-plan-request", "\"GET_TRAINING_PLAN\"")
        // The response path already holds the reply to the create request, so the fetched plan is
        // the second message.
        idleUntil { watch.received("/path-training-plan-response").size == 2 }
        val plan = gson.fromJson(watch.received("/path-training-plan-response")[1], TrainingPlan::class.java)
        assertEquals(created.goals!!.map { it.id }, plan.goals!!.map { it.id })
        assertEquals(TrainingPlanIntensityLevel.BEGINNER, plan.goals!![0].trainingPlanIntensityLevel)
    }

    @Test
    fun aRunFromTheWatchEndsInTheDatabaseAndItsIdIsNoLongerDeletable() {
        signIn("wear-run")
        val runData = listOf(MqttRunData(1_000L, activityId = "watch-run", heartRate = 120),
            MqttRunData(2_000L, activityId = "watch-run", heartRate = 130))
        // The activity goes first, then its two samples, and the test polls the service's DAO
        // until both samples are stored.
        watch.send("/path-dralania-activity", gson.toJson(DralaniaActivity("watch-run", name = "Watch run")))
        watch.send("/path-activity-run-data", gson.toJson(runData))

        val listener = service.get()
        idleUntil { listener.mqttRunDataDao.findAll().size == 2 }
        assertEquals(runData, listener.mqttRunDataDao.findAll().sortedBy { it.timestamp })
        assertEquals("Watch run", listener.dralaniaActivityDao.findById("watch-run")!!.name)

        // Of the two ids, only the one the phone has no record of comes back as deletable, because
        // the stored run is kept off the list.
        watch.send("/path-deletable-activities-request", gson.toJson(listOf("watch-run", "gone-run")))
        assertEquals("[\"gone-run\"]", reply("/path-deletable-activities-response"))
    }
}
