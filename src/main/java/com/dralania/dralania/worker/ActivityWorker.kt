/*
 * Keeps running activities in step between the local database and the backend. Reads are
 * cache-first, and writes made offline are marked unsynced for later upload. Quick runs are
 * created on the server when possible and stored locally with the same id when not. A sync pass
 * uploads user settings, then creates the activity if needed, then sends MQTT run records, details
 * and ECG data, and finally fetches weather, reporting weighted progress from 0 to 1 through a
 * TaskAgent. Before listing or syncing, ghost activities are purged, which can reach the backend
 * through deleteActivity.
 */
package com.dralania.dralania.worker

import android.content.Context
import android.net.Uri
import com.dralania.core.database.dao.Dao
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.model.ActivitiesOverview
import com.dralania.core.model.ActivityDetails
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivitySyncDetails
import com.dralania.core.model.Gear
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.MqttRegistrationData
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.NewQuickRunRequest
import com.dralania.core.model.NewTrainingPlanActivityRequest
import com.dralania.core.model.TrainingType
import com.dralania.core.network.api.ActivityApi
import com.dralania.core.network.api.SyncApi
import com.dralania.core.network.api.UserApi
import com.dralania.core.service.MqttService
import com.dralania.core.settings.Settings
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.util.PhotoFilesUtil
import hu.axolotl.tasklib.TaskAgent
import hu.axolotl.tasklib.exception.TaskException
import kotlinx.coroutines.runBlocking
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

/**
 * Context is used both for building the MQTT service during sync and for writing activity photos.
 */
class ActivityWorker @Inject constructor(
    private val activityApi: ActivityApi,
    private val syncApi: SyncApi,
    private val activityDao: DralaniaActivityDao,
    private val activitiesOverviewDao: Dao<ActivitiesOverview>,
    private val mqttRunDataDao: Dao<MqttRunData>,
    private val userApi: UserApi,
    private val settings: Settings,
    private val context: Context,
) : NetworkWorker() {

    /**
     * Set by syncDralaniaActivities and syncDralaniaActivity before syncActivity runs, with a
     * fresh instance built from the current device data on each call; reaching syncActivity's MQTT
     * step without it having been set throws UninitializedPropertyAccessException.
     */
    private lateinit var mqttService: MqttService

    /**
     * Shares of one activity's sync progress: 0.05 + 0.05 + 0.75 + 0.05 + 0.05 + 0.05 = 1.0, so a
     * completed syncActivity reports exactly 1 and the MQTT upload dominates the bar.
     */
    private object SyncProgressWeights {
        const val CREATE_ACTIVITY = 0.05f
        const val SETTINGS = 0.05f
        const val MQTT = 0.75f
        const val DETAILS = 0.05f
        const val ECG_DATA = 0.05f
        const val WEATHER = 0.05f
    }

    ////////////////////////////////////////
    //     DRALANIA ACTIVITY METHODS      //
    ////////////////////////////////////////

    fun getActivitiesFromBackend(): List<DralaniaActivity> {
        // Backend activities are stored as synced, replacing any local copy with the same id
        // unless that copy is pending deletion or not yet synced.
        val activities = executeCall(activityApi.getActivities())

        // Mark all as created on server since these are the activities from the backend
        activities.forEach { it.wasCreatedOnServer = true }

        // add to db. Replace existing synced activities to avoid having stale data
        // but mark them as synced. Local copies pending deletion or upload are kept.
        activities.forEach {
            // A backend copy overwrites the local row only when no row exists or the row is synced
            // and not deleted; a local row with isSynced false or isDeleted true is left untouched
            // so pending work survives.
            val local = it.id?.let { id -> activityDao.findById(id) }
            if (local == null || (!local.isDeleted && local.isSynced)) {
                addOrUpdateActivityToDb(it, true)
            }
        }

        // Returns the database view rather than the fetched list, so soft-deleted rows are hidden
        // and local-only activities are included.
        return getActivitiesFromDb()
    }

    fun getActivitiesFromDbOrBackend(): List<DralaniaActivity> {
        // Ghost cleanup runs first and may issue backend deletes, so the emptiness check below
        // sees only real activities.
        maintainActivities()
        val activities = getActivitiesFromDb()

        // The backend is consulted only when nothing is cached; a non-empty cache is returned as
        // is, even if stale.
        if (activities.isEmpty()) {
            return getActivitiesFromBackend()
        }

        return activities
    }

    fun getActivitiesFromDb(): List<DralaniaActivity> {
        // Rows with isDeleted set are waiting for a server delete and are hidden from callers.
        return activityDao.findAllOrderedByDate().filter { !it.isDeleted }
    }

    fun getNotSyncedActivitiesFromDb(): List<DralaniaActivity> {
        return activityDao.findAllNotSynced()
    }

    fun getActivityFromBackend(id: String): DralaniaActivity? {
        val activity = executeCall(activityApi.getActivity(id))
        // Zero values are stripped before the activity is cached, so stored and returned data
        // match.
        activity.details?.healthRecord?.sectionedSummary?.filterOutZeroValues()
        addOrUpdateActivityToDb(activity, true)
        return activity
    }

    fun getActivityFromDb(id: String): DralaniaActivity? {
        return activityDao.findById(id)
    }

    fun getDetailedActivity(id: String): DralaniaActivity {
        // Get activity from the database
        var activity = activityDao.findById(id)
        var activityChanged = false

        // Check if activity.details is null, if so, fetch from API
        if (activity?.details == null) {
            // Taken from the network when there is no local row or the row lacks details, for
            // example after a list fetch that stored summaries only.
            activity = executeCall(activityApi.getActivity(id))!!

            // Should be there already, but just to be sure...
            activity.wasCreatedOnServer = true
            // Marking it synced keeps syncDralaniaActivities from uploading data that came from
            // the server.
            activity.isSynced = true

            activity.details?.healthRecord?.sectionedSummary?.filterOutZeroValues()

            activityChanged = true
        }

        // Check if activity.ecgData is null, if so, fetch from API
        // Because ecgData is not part of the activity details, so it can be retrieved independently
        if (activity.ecgData == null) {
            // ECG data is requested even for a cached activity, because it can be missing while
            // details are present.
            val ecgDataCall = activityApi.getActivityEcgData(id)

            // Any failure is ignored and activityChanged stays as it was, so the activity is still
            // returned without ECG data and the fetch is retried on the next call.
            try {
                activity.ecgData = executeCall(ecgDataCall)
                activityChanged = true
            } catch (e: Exception) {
                // Catch the exception silently
            }
        }

        // If anything has changed, then update the activity in the database
        if (activityChanged) {
            // One write covers both the details fetch and the ECG fetch.
            activityDao.addOrUpdate(activity)
        }

        return activity
    }

    fun addActivitiesToDb(activities: List<DralaniaActivity>) {
        activityDao.addAll(activities)
    }

    fun addOrUpdateActivityToDb(activity: DralaniaActivity, isSynced: Boolean) {
        activity.isSynced = isSynced
        activityDao.addOrUpdate(activity)
    }

    fun deleteActivity(id: String) {
        // The local row is removed only after the backend delete succeeds.
        try {
            executeCall(activityApi.deleteActivity(id))
            activityDao.delete(id)
        } catch (e: Exception) {
            // On any failure the row is soft-deleted instead, which hides it from
            // getActivitiesFromDb and leaves it for maintainActivities to retry.
            val act = activityDao.findById(id)
            if (act != null && !act.isDeleted) {
                act.isDeleted = true
                activityDao.update(id, act)
            }
        } finally {
            // The badge count is recomputed from the database whether the delete succeeded or not.
            val notSynced = getNotSyncedActivitiesFromDb()
            DralaniaActivitiesUtil.setNotSyncedActivityCount(notSynced.size)
        }
    }

    fun deleteEveryActivityFromDb() {
        activityDao.deleteAll()
    }

    ////////////////////////////////////////
    //    ACTIVITY GOAL/PLAN METHODS      //
    ////////////////////////////////////////

    fun createDralaniaActivity(
        goal: ActivityGoal,
        trainingType: TrainingType,
        gear: Gear?,
    ): DralaniaActivity {
        // The same UUID is sent as the request id and used as the offline id, so both paths give
        // the activity one id.
        val localId = UUID.randomUUID().toString()
        // Seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000.
        val timestamp = System.currentTimeMillis()/1000
        val zoneId = TimeZone.getDefault().id

        try {
            val request = NewQuickRunRequest(
                gear = gear,
                goal = goal,
                id = localId,
                timestamp = timestamp,
                trainingType = trainingType,
                zoneId = zoneId
            )
            val call = activityApi.createActivity(request)
            val activity = executeCall(call)
            activity.wasCreatedOnServer = true
            activity.activityType = DralaniaActivity.Type.QUICK_RUN

            if (activity.details == null) {
                activity.details = ActivityDetails()
            }
            activity.details?.activityGoal = goal
            // Stored unsynced even though the server has created it, so a later sync still uploads
            // its run data and details.
            this.addOrUpdateActivityToDb(activity, false)
            return activity
        } catch (e: Exception) {
            e.printStackTrace()
            val details = ActivityDetails().apply { this.gear = gear; activityGoal = goal }
            // Fills exactly the fields syncActivity requires to create a quick run later: goal,
            // dateOfActivity, type and zoneId, with gear optional.
            val activity = DralaniaActivity(localId).apply {
                this.type = trainingType
                this.zoneId = zoneId
                this.details = details
                // False makes syncActivity send the create request before uploading data.
                wasCreatedOnServer = false
                activityType = DralaniaActivity.Type.QUICK_RUN
                dateOfActivity = timestamp
            }
            this.addOrUpdateActivityToDb(activity, false)
            return activity
        }
    }

    /**
     * Unlike quick runs there is no offline fallback; a failed call reaches the caller and nothing
     * is stored.
     */
    fun createTrainingPlanActivity(
        goal: ActivityGoal,
        trainingType: TrainingType,
        gear: Gear?,
    ): DralaniaActivity {
        val timestamp = System.currentTimeMillis()/1000
        val zoneId = TimeZone.getDefault().id
        val request = NewTrainingPlanActivityRequest(gear, goal.id, timestamp, zoneId)
        val call = activityApi.createTrainingPlanActivity(goal.id, request)
        val activity = executeCall(call)

        activity.wasCreatedOnServer = true
        activity.activityType = DralaniaActivity.Type.TRAINING_PLAN

        this.addOrUpdateActivityToDb(activity, false)

        return activity
    }

    ////////////////////////////////////////
    //         SYNCING METHODS           //
    ////////////////////////////////////////

    fun syncDralaniaActivities(agent: TaskAgent<Float>) {
        // Purges ghosts first so deleted or empty activities are not uploaded.
        maintainActivities()
        val activities = getNotSyncedActivitiesFromDb()
        DralaniaActivitiesUtil.setNotSyncedActivityCount(activities.size)

        // Nothing to upload still completes the task's progress.
        if (activities.isEmpty()) {
            agent.publishProgress(1f)
            return
        }

        val deviceData = settings.userSettings.deviceData ?: MqttRegistrationData.default
        mqttService = MqttService(context, deviceData)

        // Each activity owns an equal slice of the bar. With 4 activities, importance is 0.25, and
        // while the second one (i = 1) reports 0.5, the outer value is 1/4 + 0.5 × 0.25 = 0.375.
        val importance = 1f / activities.size
        var i = 0
        activities.forEach { activity ->
            val taskAgent = object : TaskAgent<Float>() {
                override fun publishProgress(progress: Float) {
                    // Reads i when publishProgress runs, so the wrapper always maps onto the slice
                    // of the activity being synced.
                    agent.publishProgress(i.toFloat() / activities.size + progress * importance)
                }
            }
            syncActivity(taskAgent, activity)
            i++
            DralaniaActivitiesUtil.setNotSyncedActivityCount(DralaniaActivitiesUtil.getNotSyncedActivityCount() - 1)
            // Snaps to the slice boundary, e.g. 2/4 = 0.5 after the second activity, even if the
            // weather step added nothing.
            agent.publishProgress(i.toFloat() / activities.size)
        }
    }

    fun syncDralaniaActivity(agent: TaskAgent<Float>, id: String) {
        // An unknown id completes progress and returns without touching the MQTT service.
        val activity = getActivityFromDb(id) ?: run {
            agent.publishProgress(1f)
            return
        }

        val deviceData = settings.userSettings.deviceData ?: MqttRegistrationData.default
        mqttService = MqttService(context, deviceData)

        syncActivity(agent, activity)

        // Recounted from the database because this activity may or may not have been synced.
        val activities = getNotSyncedActivitiesFromDb()
        DralaniaActivitiesUtil.setNotSyncedActivityCount(activities.size)
    }

    private fun syncActivity(agent: TaskAgent<Float>, activity: DralaniaActivity) {
        // Already synced activities count as done, so they still fill their whole slice.
        if (activity.isSynced) {
            agent.publishProgress(1f)
            return
        }

        var progress = 0f
        // The id keys both the backend calls and the MQTT record lookup.
        val activityId = activity.id ?: throw TaskException(TaskErrorCodes.SYNC_ACTIVITY, "Could not create activity; id is null")

        // Sync settings
        val userSettings = settings.userSettings
        // User settings are pushed on every activity sync before any activity data.
        val updateUserSettingsCall = userApi.updateUserSettings(userSettings)
        executeCall(updateUserSettingsCall)

        progress += SyncProgressWeights.SETTINGS
        agent.publishProgress(progress)

        // Create activity on backend if it wasn't created on server already
        if (!activity.wasCreatedOnServer) {
            // Only quick runs can be created here; other types move on without a create request.
            when (activity.activityType) {
                DralaniaActivity.Type.QUICK_RUN -> {
                    val goal = activity.details?.activityGoal
                        ?: throw TaskException(TaskErrorCodes.SYNC_ACTIVITY, "Could not create activity; goal is null")
                    val timestamp = activity.dateOfActivity
                        ?: throw TaskException(TaskErrorCodes.SYNC_ACTIVITY, "Could not create activity; timestamp is null")
                    val trainingType = activity.type
                        ?: throw TaskException(TaskErrorCodes.SYNC_ACTIVITY, "Could not create activity; trainingType is null")
                    val zoneId = activity.zoneId
                        ?: throw TaskException(TaskErrorCodes.SYNC_ACTIVITY, "Could not create activity; zoneId is null")
                    val gear = activity.details?.gear

                    // The local id is sent as the request's id. A quick run that was first
                    // created offline therefore reaches the backend under the same id it has in
                    // the database.
                    val request = NewQuickRunRequest(gear, goal, activityId, timestamp, trainingType, zoneId)
                    executeCall(activityApi.createActivity(request))

                    activity.wasCreatedOnServer = true
                    // The flag is persisted at once, so a failure later in this sync does not send
                    // a second create request next time.
                    activityDao.update(activityId, activity)
                }
                DralaniaActivity.Type.TRAINING_PLAN -> {
                    TODO("not implemented")
                }
                else -> {}
            }
        }

        progress += SyncProgressWeights.CREATE_ACTIVITY
        agent.publishProgress(progress)

        // Sync MQTT Data
        val mqttData = mqttRunDataDao.findAll().filter { it.activityId == activityId }
        if (mqttData.isNotEmpty()) {
            // Blocks the worker thread until every MQTT step has finished.
            runBlocking {
                if (!mqttService.connect(mqttData.size)) {
                    throw TaskException(TaskErrorCodes.SYNC_ACTIVITY, "Could not connect to MQTT server")
                }

                mqttData.forEach { data ->
                    if (mqttService.publish(data)) {
                        data.timestamp?.let { mqttRunDataDao.delete(it.toString()) }
                    }

                    // Progress advances per record whether or not it was published; with 3 records
                    // each adds 0.75 / 3 = 0.25.
                    progress += SyncProgressWeights.MQTT / mqttData.size
                    agent.publishProgress(progress)
                }

                mqttService.disconnect()
            }
        } else {
            // No records still adds the full MQTT share so the total can reach 1.
            progress += SyncProgressWeights.MQTT
            agent.publishProgress(progress)
        }

        // Sync details
        val details = ActivitySyncDetails(
            activity.parameters,
            activity.details?.environmentalData,
            activity.details?.healthRecord,
            activity.details?.laps,
            activity.details?.pacePartTimes,
            activity.details?.states
        )

        val syncDetailsCall = syncApi.syncDetails(activityId, details)
        executeCall(syncDetailsCall)

        progress += SyncProgressWeights.DETAILS
        agent.publishProgress(progress)

        // Sync ECG data
        activity.ecgData?.let {
            executeCall(syncApi.syncActivityEcgData(activityId, it))
        }

        progress += SyncProgressWeights.ECG_DATA
        agent.publishProgress(progress)

        // Saved as synced before the weather step, so a weather failure throws after the activity
        // already counts as synced, and weather is not tried again by a later sync.
        activity.isSynced = true
        activityDao.addOrUpdate(activity)

        // Sync weather info
        val firstLocation = activity.route?.firstOrNull()
        val lat = firstLocation?.lat
        val lng = firstLocation?.lon
        val timestamp = firstLocation?.timestamp

        // Fetched only when no weather is stored and the first point has latitude, longitude and
        // timestamp.
        if (activity.weather == null && lat != null && lng != null && timestamp != null) {
            val call = syncApi.getWeatherForActivity(activityId, lat, lng, timestamp)
            activity.weather = executeCall(call)

            activityDao.addOrUpdate(activity)

            progress += SyncProgressWeights.WEATHER
            agent.publishProgress(progress)
        } else {
            // Same share either way, so a completed sync always sums to 1.
            progress += SyncProgressWeights.WEATHER
            agent.publishProgress(progress)
        }
    }

    ////////////////////////////////////////
    //          OVERVIEW METHODS          //
    ////////////////////////////////////////

    fun getActivitiesOverviewFromBackend(): ActivitiesOverview {
        val activitiesOverview = executeCall(activityApi.getActivitiesOverview())
        // The overview is kept as a single cached record that each fetch replaces.
        activitiesOverviewDao.addOrUpdateFirst(activitiesOverview)
        return activitiesOverview
    }
    fun getActivitiesOverviewFromDb(): ActivitiesOverview? {
        return activitiesOverviewDao.findFirst()
    }
    fun getActivitiesOverviewFromDbOrBackend(): ActivitiesOverview {
        // Cache-first: the backend is called only when no overview is stored.
        var activitiesOverview = activitiesOverviewDao.findFirst()
        if (activitiesOverview == null) {
            activitiesOverview = executeCall(activityApi.getActivitiesOverview())!!
            activitiesOverviewDao.addOrUpdateFirst(activitiesOverview)
        }
        return activitiesOverview
    }
    fun addOrUpdateActivitiesOverviewToDb(activitiesOverview: ActivitiesOverview) {
        activitiesOverviewDao.addOrUpdateFirst(activitiesOverview)
    }
    fun deleteActivitiesOverviewFromDb() {
        activitiesOverviewDao.deleteFirst()
    }

    fun maintainActivities() {
        // A ghost is soft-deleted or has no recorded time (null or 0), e.g. a run started and
        // abandoned before any time was logged.
        activityDao.findAll().filter {
            // Deleted and incomplete activities (ghosts)
            it.isDeleted || it.parameters?.time == null || it.parameters?.time == 0
        }.forEach {
            val id = it.id
            // Never created on the server and never synced means the row exists only on this
            // device, so a local delete is enough.
            if (!it.wasCreatedOnServer && !it.isSynced) {
                activityDao.delete(it)
            } else if (id != null) {
                // Otherwise a backend delete is attempted; if it fails the row is soft-deleted and
                // picked up again on the next maintenance.
                deleteActivity(id)
            }
        }
    }

    // region Activity Photo
    fun writeActivityPhotoToFile(photoUrl: Uri, activityId: String) {
        // Waits for the photo file to be written, so the caller resumes only after the write
        // finishes.
        runBlocking {
            PhotoFilesUtil.writeImageFileForActivityAsync(context, photoUrl, activityId)
        }
    }
    // endregion
}
