/*
 * Loads one activity by id and turns it into the header, summary, route and health-record models
 * shown on a run-details screen. Either setter stores the id, starts GetDetailedActivityTask and
 * shows a loading message; the result arrives in onTaskResult, which builds and pushes every
 * model. If the activity is not yet synced and the connection fits the user's sync setting, a
 * coroutine syncs it, then fetches achievements and animates those reached by this activity.
 * attachScreen clears all stored state, so a screen must be attached before either setter is
 * called.
 */
package com.dralania.dralania.ui.history.details

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import com.dralania.core.model.Achievement
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.LocalUserSettings
import com.dralania.core.model.TrainingType
import com.dralania.core.settings.Settings
import com.dralania.core.util.ConnectivityHelper
import com.dralania.core.util.DateTimeUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.CustomTypefaceSpan
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.util.PhotoFilesUtil
import com.dralania.dralania.worker.task.achievements.GetAchievementsFromBackendTask
import com.dralania.dralania.worker.task.activity.GetDetailedActivityTask
import com.dralania.dralania.worker.task.activity.SyncDralaniaActivityTask
import javax.inject.Inject
import kotlinx.coroutines.launch

class RunDetailsPresenter @Inject constructor(private val context: Context, private val settings: Settings) : TaskPresenter<RunDetailsScreen>() {
    /**
     * Read by the click handlers and the achievement filter; while null, those clicks do nothing.
     */
    private var dralaniaActivityId: String? = null
    /**
     * Set only by setAchievement; its name and icon feed the summary model, and stay null when the
     * screen was opened by id.
     */
    private var achievement: Achievement? = null
    /**
     * Assigned only on a successful result with a screen attached.
     */
    private var dralaniaActivity: DralaniaActivity? = null

    /**
     * A lambda rather than a single span, so each call yields a new italic 18f span for the
     * duration formatter.
     */
    private val unitSpan = {
        CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.titilliumweb_italic), 18f)
    }

    override fun attachScreen(view: RunDetailsScreen) {
        super.attachScreen(view)

        // Cleared so a reattached screen starts without the previous activity's id or achievement.
        dralaniaActivityId = null
        dralaniaActivity = null
        achievement = null
    }

    fun setDralaniaActivityId(dralaniaActivityId: String?) {
        this.dralaniaActivityId = dralaniaActivityId
        // The id is passed through even when null; the task decides how to handle that.
        executeTask(GetDetailedActivityTask(dralaniaActivityId))

        // Loading is shown after the task starts; only the success path in onTaskResult hides it,
        // while an error shows the network error instead.
        screen?.showLoading(context.getString(R.string.history_run_details_loading_message))
    }

    fun setAchievement(achievement: Achievement) {
        this.achievement = achievement
        // The achievement's own activity id drives the clicks and the later achievement filter.
        this.dralaniaActivityId =achievement.activityId
        executeTask(GetDetailedActivityTask(achievement.activityId))

        screen?.showLoading(context.getString(R.string.history_run_details_loading_message))
    }

    fun onClickEcgContainer() {
        dralaniaActivityId?.let { screen?.showEcgSummary(it) }
    }

    fun onClickHrContainer() {
        dralaniaActivityId?.let { screen?.showHrSummary(it) }
    }

    fun onClickShareButton() {
        dralaniaActivityId?.let { screen?.showShareScreen(it) }
    }

    fun onTaskResult(task: GetDetailedActivityTask) {
        // Errors are checked first; with no screen attached, a successful result is dropped and
        // not stored.
        when {
            task.hasError() -> screen?.showNetworkError()
            screen == null -> { }
            else -> {
                screen?.hideLoading()

                dralaniaActivity = task.result

                screen?.showHeader(buildSectionHeader(task.result))
                screen?.showRunSummary(buildRunSummaryPresentationModel(task.result))
                screen?.showRunRoutePresentationModel(buildRunRoutePresentationModel(task.result))
                screen?.showRunHealthRecordsPresentationModel(buildRunHealthRecordsPresentationModel(task.result))

                // Sync runs only for unsynced activities while connected: ALWAYS syncs on any
                // connection, WIFI_ONLY needs Wi-Fi, so WIFI_ONLY on mobile data skips it.
                if (!task.result.isSynced && ConnectivityHelper.isConnected() &&
                    (settings.localUserSettings.syncType == LocalUserSettings.SyncType.ALWAYS ||
                        (settings.localUserSettings.syncType == LocalUserSettings.SyncType.WIFI_ONLY &&
                            ConnectivityHelper.isWifi))) {
                    launch {
                        // The sync and achievement tasks run in sequence inside one coroutine,
                        // each awaited before the next.
                        val syncTaskResult = executeTaskSuspending(
                            SyncDralaniaActivityTask(task.result.id))

                        // Refreshed whether or not the sync failed, since the sync state may have
                        // changed.
                        screen?.refreshSettingsIcon()

                        // A failed sync ends the coroutine quietly; achievements are not fetched.
                        if (syncTaskResult.hasError()) {
                            return@launch
                        }

                        val backendAchievementsTask = executeTaskSuspending(GetAchievementsFromBackendTask())

                        if (backendAchievementsTask.hasError()) {
                            return@launch
                        }

                        // isReached == true treats null as not reached; dralaniaActivityId is read
                        // at this point, so a setter call during the sync changes which
                        // achievements match.
                        backendAchievementsTask.result.filter {
                            (it.isReached == true &&
                                    it.activityId == dralaniaActivityId)
                        }.forEach {
                            screen?.showAchievementAnimation(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each missing value falls back to a placeholder such as "-- " or "-:-- " rather than failing.
     */
    private fun buildRunSummaryPresentationModel(dralaniaActivity: DralaniaActivity): RunSummaryPresentationModel {
        val parameters = dralaniaActivity.parameters

        return RunSummaryPresentationModel(
            totalDistanceValue = parameters?.distance?.let {
                // Distance is rounded to whole meters before unit conversion, e.g. 5012.6 becomes
                // 5013.
                UnitFormatter.formatDistance(UnitManager.convertMetersToDistanceUnit(Math.round(it).toInt())).fixItalics()
            } ?: "-- ",
            totalDistanceUnit = UnitManager.distanceUnitString().fixItalics(),
            weatherTemperatureValue = dralaniaActivity.weather?.weatherData?.temp?.toString()?.fixItalics() ?: "-- ",
            weatherTemperatureUnit = UnitManager.temperatureUnitString().fixItalics(),
            weatherHumidity = dralaniaActivity.weather?.weatherData?.humidity?.let { "💧 ${it}% " } ?: "💧 --% ",
            weatherIcon = dralaniaActivity.weather?.weatherData?.iconCode?.toString() ?: "44",
            airPollution = dralaniaActivity.details?.environmentalData?.airPollution,
            paceValue = parameters?.avgPace?.let {
                UnitFormatter.formatPace(UnitManager.getMetricPaceInCurrentUnit(it)).fixItalics()
            } ?: "-:-- ",
            paceUnit = UnitManager.paceUnit2LineString().fixItalics(),
            estimatedCaloriesValue = parameters?.calories?.toString()?.fixItalics() ?: "-- ",
            estimatedCaloriesUnit = context.getString(R.string.units_calories).fixItalics(),
            totalTimeValueAndUnit = UnitFormatter.formatDurationToHoursAndMinutes(
                context,
                parameters?.time,
                null,
                unitSpan),
            highestHeartRateValue = dralaniaActivity.hrChart?.maxY?.toString()?.fixItalics() ?: "-- ",
            highestHeartRateUnit = context.getString(R.string.units_bpm).fixItalics(),
            altitudeValue = parameters?.altitude?.let {
                UnitManager.getMetricAltitudeInCurrentUnit(Math.round(it).toInt()).toString().fixItalics()
            } ?: "-- ",
            altitudeUnit = UnitManager.altitudeUnitString().fixItalics(),
            cardiacScoreValue = parameters?.cardiacScore?.let {
                UnitFormatter.formatCardiacScore(it).fixItalics()
            } ?: "-- ",
            cardiacScoreUnit = "/10 ",
            achievementName = achievement?.name,
            achievementIconCode = achievement?.iconId,
            activityImage = PhotoFilesUtil.getImageForActivity(context, dralaniaActivity.id)
        )
    }

    private fun buildSectionHeader(dralaniaActivity: DralaniaActivity): SectionHeader {
        // A known type is shown upper-cased; a null type falls back to the generic title without
        // upper-casing.
        val type = if (dralaniaActivity.type != null) {
            when (dralaniaActivity.type) {
                // null is listed only to make the when exhaustive; the outer check already
                // excludes it.
                null, TrainingType.RUNNING -> context.getString(R.string.exercise_quick_settings_type_running)
                TrainingType.WALKING -> context.getString(R.string.exercise_quick_settings_type_walking)
                TrainingType.TREADMILL_RUNNING -> context.getString(R.string.exercise_quick_settings_type_treadmill_running)
                TrainingType.TREADMILL_WALKING -> context.getString(R.string.exercise_quick_settings_type_treadmill_walking)
            }.toUpperCase()
        }
        else {
            context.getString(R.string.exercise_run_activity_title)
        }

        return SectionHeader(
            type,
            null,
            dralaniaActivity.dateOfActivity?.let { dateTime ->
                DateTimeUtil.formatToUsefulDateTime(
                    dateTime = dateTime,
                    zoneId = dralaniaActivity.zoneId
                )
            }
        )
    }

    private fun buildRunRoutePresentationModel(dralaniaActivity: DralaniaActivity): RunRoutePresentationModel {
        // Starts empty, so an activity without a route still yields a model.
        val runRoutePresentationModel = RunRoutePresentationModel()

        dralaniaActivity.route?.let {
            // Sorted by timestamp, so the route is drawn in time order; one point or none needs no
            // sorting.
            runRoutePresentationModel.route = if (it.size > 1) it.sortedBy { routeElement -> routeElement.timestamp } else it
        }

        return runRoutePresentationModel
    }

    private fun buildRunHealthRecordsPresentationModel(dralaniaActivity: DralaniaActivity): RunHealthRecordsPresentationModel {
        // When the activity has no sectioned summary, all four statuses are null.
        val sectionedSummary = dralaniaActivity.details?.healthRecord?.sectionedSummary

        return RunHealthRecordsPresentationModel(
            fitnessSummaryStatus = sectionedSummary?.getWorstFitnessSummaryStatus(),
            heartMusclesSummaryStatus = sectionedSummary?.getWorstHeartMuscleSummaryStatus(),
            arrithmyaRiskSummaryStatus = sectionedSummary?.getWorstArrythmiaRiskSummaryStatus(),
            cardioRiskSummaryStatus = sectionedSummary?.getWorstCardioRiskSummaryStatus()
        )
    }
}
