/*
 * Records the progress of the current activity in the local activity store and, when a connection
 * is available, sends the same changes to the tracking, sync and activity services. Every method
 * except getElevationForLocation runs its body through runBlockingWithContext on runDataContext.
 * Each of those bodies looks up the current activity id, loads the stored activity, changes it and
 * writes it back with update, and returns early when the id or the activity is missing. Network
 * calls come after the local write, and any exception they throw is caught, so a failed request
 * never undoes the stored change. saveRunData also buffers run packs in their own store and
 * publishes them through mqttService before adding the pack to the activity's route and heart-rate
 * chart.
 */
package com.dralania.core.service

import android.content.Context
import android.location.Location
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.database.dao.Dao
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.extension.runBlockingWithContext
import com.dralania.core.model.ActivityDetails
import com.dralania.core.model.ActivityLap
import com.dralania.core.model.ActivityParameters
import com.dralania.core.model.ActivityState
import com.dralania.core.model.ActivityState.COOL_DOWN
import com.dralania.core.model.ActivityState.FINISHED
import com.dralania.core.model.ActivityState.PAUSED
import com.dralania.core.model.ActivityState.RECOVERY
import com.dralania.core.model.ActivityState.RELAX
import com.dralania.core.model.ActivityState.TRAINING
import com.dralania.core.model.ActivityState.WARM_UP
import com.dralania.core.model.ActivityStateRecord
import com.dralania.core.model.ChartResultData
import com.dralania.core.model.HealthRecord
import com.dralania.core.model.HeartRateData
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.HrChartData
import com.dralania.core.model.MqttRegistrationData
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.RouteLocation
import com.dralania.core.model.SectionedSummary
import com.dralania.core.model.SummaryStatus.ABNORMAL
import com.dralania.core.model.SummaryStatus.NORMAL
import com.dralania.core.model.SummaryStatus.TEMPORARY
import com.dralania.core.model.Weather
import com.dralania.core.network.api.ActivityApi
import com.dralania.core.network.api.ElevationApi
import com.dralania.core.network.api.SyncApi
import com.dralania.core.network.api.TrackingApi
import com.dralania.core.settings.Settings
import com.dralania.core.util.ConnectivityHelper
import com.dralania.core.util.ExecutorUtil
import com.dralania.core.util.DralaniaActivitiesUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import ru.gildor.coroutines.retrofit.awaitResponse
import timber.log.Timber
import javax.inject.Inject

/**
 * The class delegates CoroutineScope to the injected scope, which defaults to GlobalScope. Every
 * runBlockingWithContext call passes this as its scope, so the work is launched in the injected
 * scope rather than in the caller's.
 */
class RunDataHandler @Inject constructor(
    context: Context,
    settings: Settings,
    private val trackingApi: TrackingApi,
    val syncApi: SyncApi,
    private val activityApi: ActivityApi,
    val dralaniaActivityDao: DralaniaActivityDao,
    private val mqttRunDataDao: Dao<MqttRunData>,
    private val elevationApi: ElevationApi,
    coroutineScope: CoroutineScope = GlobalScope
) : CoroutineScope by coroutineScope {

    /**
     * Built once from ACTIVITY_EXECUTOR. All of the handler's database and network work, except
     * getElevationForLocation, runs on this dispatcher.
     */
    val runDataContext: CoroutineDispatcher = ExecutorUtil.ACTIVITY_EXECUTOR.asCoroutineDispatcher()

    /**
     * Created once, at construction, from the device data in the user settings, or from
     * MqttRegistrationData.default when that is null. Device data that changes later is not seen
     * by this instance.
     */
    private val mqttService: MqttService = MqttService(
        context,
        settings.userSettings.deviceData ?: MqttRegistrationData.default
    )

    /**
     * Appends a state record to the activity details and then reports the transition to the
     * tracking service. The returned deferred completes when the local write and the optional
     * request are done. Nothing happens when there is no current activity.
     */
    fun saveActivityState(timestamp: Long, time: Long, activityState: ActivityState, isResumed: Boolean = false): CompletableDeferred<Unit> = runBlockingWithContext(this, runDataContext) {
        val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext
        val activity = dralaniaActivityDao.findById(activityId) ?: return@runBlockingWithContext
        // time is narrowed with toInt, so a value outside the Int range wraps instead of being
        // stored as given.
        val activityStateRecord = ActivityStateRecord(activityState, time.toInt(), timestamp)
        if (activity.details == null) {
            activity.details = ActivityDetails()
        }
        // A new list is built on every call, so states that are still null become a one-element
        // list holding this record.
        activity.details?.states = activity.details?.states.orEmpty() + activityStateRecord
        dralaniaActivityDao.update(activityId, activity)
        if (ConnectivityHelper.isConnected()) {
            try {
                // isResumed is tested before the state, so a resume always sends resume. For
                // example, (PAUSED, isResumed = true) calls resume, not pause. A state with no
                // matching branch yields null, and the safe call then skips the request.
                when {
                    isResumed -> trackingApi.resume(activityId, timestamp, time)
                    activityState == RELAX -> trackingApi.relax(activityId, timestamp, time)
                    activityState == WARM_UP -> trackingApi.warmUp(activityId, timestamp, time)
                    activityState == TRAINING -> trackingApi.training(activityId, timestamp, time)
                    activityState == RECOVERY -> trackingApi.recovery(activityId, timestamp, time)
                    activityState == COOL_DOWN -> trackingApi.coolDown(activityId, timestamp, time)
                    activityState == PAUSED -> trackingApi.pause(activityId, timestamp, time)
                    activityState == FINISHED -> trackingApi.stop(activityId, timestamp, time)
                    else -> null
                }?.awaitResponse()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Replaces the whole parameters object, not single fields, and then sends the same object to
     * the tracking service.
     */
    fun saveActivityParameters(activityParameters: ActivityParameters): CompletableDeferred<Unit> = runBlockingWithContext(this, runDataContext) {
        val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext
        val activity = dralaniaActivityDao.findById(activityId) ?: return@runBlockingWithContext
        activity.parameters = activityParameters
        dralaniaActivityDao.update(activityId, activity)
        if (ConnectivityHelper.isConnected()) {
            try {
                trackingApi.sendActivityParameters(activityId, activityParameters).awaitResponse()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Stores a lap locally only; no request is sent.
     */
    fun saveActivityLap(activityLap: ActivityLap): CompletableDeferred<Unit> = runBlockingWithContext(this, runDataContext) {
        val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext
        val activity = dralaniaActivityDao.findById(activityId) ?: return@runBlockingWithContext
        if (activity.details == null) {
            activity.details = ActivityDetails()
        }
        if (activity.details?.laps == null) {
            activity.details?.laps = ArrayList()
        }
        // A lap with the same order index is replaced
        activity.details?.laps = activity.details?.laps?.filterNot { it.orderIndex == activityLap.orderIndex }
        activity.details?.laps = activity.details?.laps.orEmpty() + activityLap
        dralaniaActivityDao.update(activityId, activity)
    }

    /**
     * The pace map replaces any earlier map completely rather than being merged with it.
     */
    fun saveActivityPace(activityPace: Map<String, Int>): CompletableDeferred<Unit> = runBlockingWithContext(this, runDataContext) {
        val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext
        val activity = dralaniaActivityDao.findById(activityId) ?: return@runBlockingWithContext
        if (activity.details == null) {
            activity.details = ActivityDetails()
        }
        activity.details?.pacePartTimes = activityPace
        dralaniaActivityDao.update(activityId, activity)
        if (ConnectivityHelper.isConnected()) {
            try {
                trackingApi.sendActivityPace(activityId, activityPace).awaitResponse()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Unlike the other save methods, this one returns nothing, so callers cannot wait for it to
     * finish. The pack is stored before the activity check, so it is kept even when no activity is
     * current.
     */
    fun saveRunData(mqttRunData: MqttRunData, shouldSync: Boolean) {
        runBlockingWithContext(this, runDataContext) {
            mqttRunDataDao.add(mqttRunData)
            val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext
            if (shouldSync && ConnectivityHelper.isConnected()) {
                // Publish every stored pack of the current activity, dropping the ones that were sent
                val packs = mqttRunDataDao.findAll().filter { pack -> pack.activityId == activityId }
                // The pack count is passed to connect. If connecting fails, every pack stays
                // stored and is offered again the next time this runs with sync enabled.
                if (mqttService.connect(packs.size)) {
                    packs.forEach { pack: MqttRunData ->
                        if (mqttService.publish(pack)) {
                            // Packs are deleted by their timestamp string, and only after a
                            // successful publish. A pack whose timestamp is null is never removed,
                            // so it is published again on each sync.
                            pack.timestamp?.toString()?.let { mqttRunDataDao.delete(it) }
                        }
                    }
                    mqttService.disconnect()
                }
            }
            val activity = dralaniaActivityDao.findById(activityId)
            activity?.let {
                // A route point is added only when both coordinates are present. A pack with only
                // lat or only lon adds nothing to the route.
                if (mqttRunData.lat != null && mqttRunData.lon != null) {
                    if (activity.route == null) {
                        activity.route = ArrayList()
                    }
                    activity.route = activity.route.orEmpty() + RouteLocation(mqttRunData.timestamp, mqttRunData.lat, mqttRunData.lon)
                }
                if (activity.hrChart == null) {
                    activity.hrChart = HrChartData()
                }
                if (activity.hrChart?.chartResult == null) {
                    activity.hrChart?.chartResult = ChartResultData()
                }
                // COOL_DOWN samples change neither the chart bounds nor its series. States other
                // than the four handled below, such as PAUSED, still widen the bounds but are not
                // added to any series.
                val state = ActivityState.fromString(mqttRunData.phaseName)
                if (state != COOL_DOWN) {
                    val time = mqttRunData.time
                    val heartRate = mqttRunData.heartRate
                    val heartRateData = HeartRateData(heartRate, time, mqttRunData.timestamp)
                    val minX = activity.hrChart?.minX
                    val maxX = activity.hrChart?.maxX
                    val minY = activity.hrChart?.minY
                    val maxY = activity.hrChart?.maxY
                    // Each bound starts at the first non-null value and then only widens. For
                    // example, times 30 and then 10 give minX 10 and maxX 30. A null time or heart
                    // rate leaves the matching bounds unchanged.
                    if (time != null && (minX == null || minX > time)) {
                        activity.hrChart?.minX = time
                    }
                    if (time != null && (maxX == null || maxX < time)) {
                        activity.hrChart?.maxX = time
                    }
                    if (heartRate != null && (minY == null || minY > heartRate)) {
                        activity.hrChart?.minY = heartRate
                    }
                    if (heartRate != null && (maxY == null || maxY < heartRate)) {
                        activity.hrChart?.maxY = heartRate
                    }
                    when (state) {
                        RELAX -> {
                            activity.hrChart?.chartResult?.let { it.relax = it.relax.orEmpty() + heartRateData }
                        }
                        WARM_UP -> {
                            activity.hrChart?.chartResult?.let { it.warmUp = it.warmUp.orEmpty() + heartRateData }
                        }
                        TRAINING -> {
                            activity.hrChart?.chartResult?.let { it.training = it.training.orEmpty() + heartRateData }
                        }
                        RECOVERY -> {
                            activity.hrChart?.chartResult?.let { it.recovery = it.recovery.orEmpty() + heartRateData }
                        }
                        else -> {
                        }
                    }
                }
                dralaniaActivityDao.update(activityId, activity)
            }
        }
    }

    /**
     * Stores the measurement results of the current activity. ecgData and environmentalData are
     * always overwritten, so passing null clears them. Health data is applied only when it is
     * present.
     */
    fun saveCalculatedMeasurementData(healthData: SectionedSummary?, activityEcgData: ActivityEcgData?, environmentalData: EnvironmentData?): CompletableDeferred<Unit> = runBlockingWithContext(this, runDataContext) {
        val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext
        val activity = dralaniaActivityDao.findById(activityId) ?: return@runBlockingWithContext
        if (activity.details == null) {
            activity.details = ActivityDetails()
        }
        healthData?.let {
            // The overall status is the worst of the four section statuses. It is stored both as
            // ecgSummary and inside the health record.
            val status = healthData.getWorstSummaryStatus(
                healthData.getWorstFitnessSummaryStatus(),
                healthData.getWorstHeartMuscleSummaryStatus(),
                healthData.getWorstArrythmiaRiskSummaryStatus(),
                healthData.getWorstCardioRiskSummaryStatus()
            )
            activity.ecgSummary = status
            activity.details?.healthRecord = HealthRecord(null, healthData, status)
            activity.parameters?.let {
                // The cardiac score depends only on the fitness status, not on the overall status.
                // For example, fitness TEMPORARY gives 6.0 even when the overall status is
                // ABNORMAL. The score is set only when parameters already exist.
                it.cardiacScore = when (healthData.getWorstFitnessSummaryStatus()) {
                    NORMAL -> 9.0
                    TEMPORARY -> 6.0
                    ABNORMAL -> 3.0
                    else -> null
                }
            }
        }
        activity.ecgData = activityEcgData
        activity.details?.environmentalData = environmentalData
        dralaniaActivityDao.update(activityId, activity)
    }

    /**
     * The suspending wrapper awaits the deferred, so the caller gets the weather itself. It
     * returns null when offline, when there is no current activity, when the body is missing or
     * when the request throws.
     */
    suspend fun getWeather(timestamp: Long, location: Location): Weather? = coroutineScope {
        runBlockingWithContext(this, runDataContext) {
            if (!ConnectivityHelper.isConnected()) return@runBlockingWithContext null
            val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext null
            val activity = dralaniaActivityDao.findById(activityId) ?: return@runBlockingWithContext null
            try {
                // In Retrofit, body() is null for a response that is not successful. Such a
                // response therefore stores nothing and returns null.
                val weatherForActivity = syncApi.getWeatherForActivity(activityId, location.latitude, location.longitude, timestamp).awaitResponse().body()
                weatherForActivity?.let { weather ->
                    activity.weather = weather
                    dralaniaActivityDao.update(activityId, activity)
                }
                return@runBlockingWithContext weatherForActivity
            } catch (e: Exception) {
                Timber.e(e)
                return@runBlockingWithContext null
            }
        }.await()
    }

    /**
     * The local row is removed only after the server confirms the delete. When offline, when the
     * response is not successful or when the request throws, the row is kept and marked isDeleted
     * instead.
     */
    fun deleteCurrentActivity(): CompletableDeferred<Unit> = runBlockingWithContext(this, runDataContext) {
        val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext
        val activity = dralaniaActivityDao.findById(activityId) ?: return@runBlockingWithContext
        if (ConnectivityHelper.isConnected()) {
            try {
                val response = activityApi.deleteActivity(activityId).awaitResponse()
                if (response.isSuccessful) {
                    dralaniaActivityDao.delete(activityId)
                } else {
                    activity.isDeleted = true
                    dralaniaActivityDao.update(activityId, activity)
                }
            } catch (e: Exception) {
                activity.isDeleted = true
                dralaniaActivityDao.update(activityId, activity)
            }
        } else {
            activity.isDeleted = true
            dralaniaActivityDao.update(activityId, activity)
        }
    }

    /**
     * Resolves to null when there is no current activity id or no stored activity for it.
     */
    fun getCurrentActivity(): CompletableDeferred<DralaniaActivity?> = runBlockingWithContext(this, runDataContext) {
        val activityId = DralaniaActivitiesUtil.getCurrentActivityId() ?: return@runBlockingWithContext null
        return@runBlockingWithContext dralaniaActivityDao.findById(activityId)
    }

    /**
     * This is a plain suspend call that runs in the caller's context, not on runDataContext. The
     * query is "lat,lon", for example "52.5,13.4". It returns the first result's elevation, or
     * null when offline, on an unsuccessful response, on an empty result list or on an exception.
     */
    suspend fun getElevationForLocation(location: Location): Float? {
        if (!ConnectivityHelper.isConnected()) return null
        val locations = "${location.latitude},${location.longitude}"
        return try {
            val elevationResponse = elevationApi.getElevationForSingleLocation(locations).awaitResponse()
            if (elevationResponse.isSuccessful) {
                val elevationResults = elevationResponse.body()
                elevationResults?.results?.firstOrNull()?.elevation
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

}
