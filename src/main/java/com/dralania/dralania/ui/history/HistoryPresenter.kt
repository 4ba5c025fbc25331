/*
 * Presenter for the history screen that loads a user's activities through background tasks, turns
 * them into display models and computes an aggregate overview (totals, average pace, maximum heart
 * rate) for the header. On attach it registers as a wear-message listener, shows loading and
 * submits a maintenance task and then a fetch task; the finished fetch tasks come back through the
 * two onTaskResult overloads. Deletion runs its own coroutine that deletes, rereads from the
 * database and pushes the result to the screen on the main dispatcher. All screen calls go through
 * the nullable screen, so results arriving after detach are dropped.
 */
package com.dralania.dralania.ui.history

import android.content.Context
import android.support.v4.content.res.ResourcesCompat

import com.dralania.core.model.ActivitiesOverview
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.TrainingType
import com.dralania.core.util.ConnectivityHelper
import com.dralania.core.util.DateTimeUtil
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.core.util.ZoneIntervalCalculator
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.CustomTypefaceSpan
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.activity.DeleteActivityTask
import com.dralania.dralania.worker.task.activity.GetActivitiesFromBackendTask
import com.dralania.dralania.worker.task.activity.GetActivitiesFromDbOrBackendTask
import com.dralania.dralania.worker.task.activity.GetActivitiesFromDbTask
import com.dralania.dralania.worker.task.activity.MaintainActivitiesTask
import com.dralania.wearcommunication.WearCommunicationInteractor
import com.dralania.wearcommunication.WearCommunicationListener

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the WearCommunicationListener, so a message from the watch triggers a reload of the
 * whole list.
 */
class HistoryPresenter @Inject constructor(
        private val context: Context,
        private val wearCommunicationInteractor: WearCommunicationInteractor,
        private val zoneIntervalCalculator: ZoneIntervalCalculator
) : TaskPresenter<HistoryScreen>(), WearCommunicationListener {

    override fun attachScreen(view: HistoryScreen) {
        super.attachScreen(view)
        // Listening runs only while a screen is attached; detachScreen stops it, but the listener
        // reference set on the next line is not cleared there.
        wearCommunicationInteractor.startListeningForMessages()
        wearCommunicationInteractor.listener = this
        screen?.showLoading()
        // The maintenance task is submitted before the fetch on every full load and on every
        // backend refresh.
        executeTask(MaintainActivitiesTask())
        executeTask(GetActivitiesFromDbOrBackendTask())
    }

    override fun detachScreen() {
        wearCommunicationInteractor.stopListeningForMessages()
        super.detachScreen()
    }

    /**
     * Offline, the spinner is simply hidden and no error is shown; the current list stays as it
     * is.
     */
    fun refreshHistoryFromBackend() {
        if (ConnectivityHelper.isConnected()) {
            screen?.showLoading()
            executeTask(MaintainActivitiesTask())
            executeTask(GetActivitiesFromBackendTask())
        } else {
            screen?.hideLoading()
        }
    }

    fun deleteDralaniaActivity(id: String) {
        // Both tasks run suspending on the IO dispatcher, one after the other, so the reread only
        // starts once the delete has finished.
        launch(Dispatchers.IO) {
            executeTaskSuspending(DeleteActivityTask(id)).also { task ->
                if (task.hasError()) {
                    // A failed delete or a failed reread ends the coroutine silently, with no
                    // error shown and no loading state changed.
                    return@launch
                }
            }
            executeTaskSuspending(GetActivitiesFromDbTask()).also { task ->
                if (task.hasError()) {
                    return@launch
                }
            }.let { task ->
                val result: List<DralaniaActivity> = task.result
                // A non-empty reread updates only the overview header, while an empty reread
                // passes the empty list to showActivities.
                if (result.size > 0) {
                    val activitiesOverview = calculateActivitiesOverview(result)
                    // Screen calls are switched to the main dispatcher because this coroutine runs
                    // on IO.
                    withContext(Dispatchers.Main) {
                        screen?.showActivitiesOverview(buildActivitiesOverviewPresentationModel(activitiesOverview))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        screen?.showActivities(mapDralaniaActivitiesToActivityPresentationModels(result))
                    }
                }
            }
        }
    }

    fun onClickDralaniaActivity(id: String) {
        screen?.showDralaniaActivityDetails(id)
    }

    fun onTaskResult(task: GetActivitiesFromDbOrBackendTask) {
        // On error, hideLoading is not called here, and only the network error is shown.
        if (task.hasError()) {
            screen?.showNetworkError()
        } else {
            val result: List<DralaniaActivity> = task.result
            screen?.hideLoading()
            // The list is always passed on, even when empty, while the overview below is built
            // only for at least one activity because its average score divides by the count.
            screen?.showActivities(mapDralaniaActivitiesToActivityPresentationModels(result))
            if (result.size > 0) {
                val activitiesOverview = calculateActivitiesOverview(task.result)
                screen?.showActivitiesOverview(buildActivitiesOverviewPresentationModel(activitiesOverview))
            }
        }
    }

    /**
     * Handles the pull-to-refresh path the same way as the initial load, with the list coming
     * straight from the backend task.
     */
    fun onTaskResult(task: GetActivitiesFromBackendTask) {
        if (task.hasError()) {
            screen?.showNetworkError()
        } else {
            val result: List<DralaniaActivity> = task.result
            screen?.hideLoading()
            screen?.showActivities(mapDralaniaActivitiesToActivityPresentationModels(result))
            if (result.size > 0) {
                val activitiesOverview = calculateActivitiesOverview(task.result)
                screen?.showActivitiesOverview(buildActivitiesOverviewPresentationModel(activitiesOverview))
            }
        }
    }

    override fun onReceived(dralaniaActivity: DralaniaActivity) {
        // The received activity itself is ignored; after a 500 ms pause the whole list is reloaded
        // from the database or the backend.
        launch {
            delay(500)
            executeTask(GetActivitiesFromDbOrBackendTask())
        }
    }

    /**
     * Builds every header string in the current distance, pace and altitude units and runs each
     * through fixItalics, except the "- -" heart-rate placeholder and the empty run-count unit.
     */
    internal fun buildActivitiesOverviewPresentationModel(activitiesOverview: ActivitiesOverview): ActivitiesOverviewPresentationModel {
        return ActivitiesOverviewPresentationModel(
                totalDistanceValue = with(activitiesOverview.overallDistance) {
                    // overallDistance is stored in whole meters and is converted to the current
                    // unit only here, for display.
                    UnitManager.convertMetersToDistanceUnit(toInt())
                            .let { UnitFormatter.formatDistance(it) }
                            .fixItalics()
                },
                totalDistanceUnit = with(UnitManager.distanceUnitString()) {
                    this.fixItalics()
                },
                numberOfRunsValue = with(activitiesOverview.overallPhysicalActivities) {
                    toString().fixItalics()
                },
                numberOfRunsUnit = "",
                // averagePace is already per the current unit (see calculateActivitiesOverview).
                paceValue = with(activitiesOverview.averagePace) {
                    UnitFormatter.formatPace(this)
                            .fixItalics()
                },
                paceUnit = with(UnitManager.paceUnit2LineString()) {
                    fixItalics()
                },
                maximumHeartRateValue =
                with(zoneIntervalCalculator.getMaxHr().let {
                    // A maximum heart rate of exactly 0.0 is shown as "- -"; any other value is
                    // rounded, so 187.6 becomes "188".
                    if (it == 0.0) "- -" else it.roundToInt().toString().fixItalics()
                }) { this },
                maximumHeartRateUnit = with(context.getString(R.string.units_bpm)) {
                    fixItalics()
                },
                totalTimeValueAndUnit = with(activitiesOverview.overallSpentTime) {
                    // The span is passed as a function, so each call of it builds a new span
                    // instead of one shared instance.
                    UnitFormatter.formatDurationToHours(context, this, null, unitSpan)
                            .fixItalics()
                },
                altitudeValue = with(activitiesOverview.overallAltitude) {
                    UnitManager.getMetricAltitudeInCurrentUnit(this)
                            .toString()
                            .fixItalics()
                },
                altitudeUnit = with(UnitManager.altitudeUnitString()) {
                    fixItalics()
                }
        )
    }

    /**
     * Each call loads the italic font and wraps it in a span of size 18f.
     */
    private val unitSpan: () -> CustomTypefaceSpan = {
        val font = ResourcesCompat.getFont(context, R.font.titilliumweb_italic)
        CustomTypefaceSpan(font, 18f)
    }

    private fun buildActivityPresentationModel(dralaniaActivity: DralaniaActivity): ActivityPresentationModel {
        val parameters = dralaniaActivity.parameters
        return ActivityPresentationModel(
                id = dralaniaActivity.id!!,
                titleLabel = when (dralaniaActivity.type) {
                    TrainingType.RUNNING -> context.getString(R.string.exercise_quick_settings_type_running)
                    TrainingType.WALKING -> context.getString(R.string.exercise_quick_settings_type_walking)
                    TrainingType.TREADMILL_RUNNING -> context.getString(R.string.exercise_quick_settings_type_treadmill_running)
                    TrainingType.TREADMILL_WALKING -> context.getString(R.string.exercise_quick_settings_type_treadmill_walking)
                    // An activity with no type gets the running label.
                    null -> context.getString(R.string.exercise_quick_settings_type_running)
                }.toUpperCase(),
                distanceValueAndUnit = (parameters?.distance ?: 0.0).let { distance ->
                    if (distance > 0.0) {
                        UnitManager.convertMetersToDistanceUnit(Math.round(distance).toInt())
                                .let { UnitFormatter.formatDistance(it) }
                    } else {
                        "--"
                    }
                } + " " + UnitManager.distanceUnitString(),
                paceValueAndUnit = (parameters?.avgPace ?: 0).let { pace ->
                    if (pace > 0) {
                        UnitManager.getMetricPaceInCurrentUnit(pace)
                                .let { UnitFormatter.formatPace(it) }
                    } else {
                        "-:--"
                    }
                } + " " + UnitManager.paceUnit1LineString(),
                altitudeValueAndUnit = (parameters?.altitude ?: 0.0)
                        .let { altitude ->
                            if (altitude > 0.0) {
                                UnitManager.getMetricAltitudeInCurrentUnit(Math.round(altitude).toInt()).toString()
                            } else {
                                "--"
                            }
                        } + " " + UnitManager.altitudeUnitString(),
                dateValue = dralaniaActivity.dateOfActivity?.let {
                    DateTimeUtil.formatToUsefulDateTime(it, dralaniaActivity.zoneId)
                } ?: "",
                summaryStatus = dralaniaActivity.ecgSummary,
                weatherIconCode = dralaniaActivity.weather?.weatherData?.iconCode?.toString()
        )
    }

    internal fun mapDralaniaActivitiesToActivityPresentationModels(dralaniaActivities: List<DralaniaActivity>): List<ActivityPresentationModel> {
        return dralaniaActivities.map { buildActivityPresentationModel(it) }
    }

    /**
     * Sums each nullable parameter over the activities that have it, skipping nulls, and takes the
     * count from the full list.
     */
    internal fun calculateActivitiesOverview(activities: List<DralaniaActivity>): ActivitiesOverview {
        val size = activities.size
        // The divisor counts activities without a score too, so scores 80 and 90 plus one missing
        // score give 170 / 3 ≈ 56.67.
        val averageScore = activities.filter { it.parameters?.cardiacScore != null }
                .sumByDouble { it.parameters!!.cardiacScore!! } / size.toDouble()

        // Math.rint rounds half to even before truncating to Int, so a total of 10.5 becomes 10
        // while 11.5 becomes 12.
        val overallAltitude = activities.filter { it.parameters?.altitude != null }
                .sumByDouble { it.parameters!!.altitude!! }
                .let { Math.rint(it) }.toInt()

        val overallBurntCalories = activities.filter { it.parameters?.calories != null }
                .sumBy { it.parameters!!.calories!! }

        val overallDistance = activities.filter { it.parameters?.distance != null }
                .sumByDouble { it.parameters!!.distance!! }
                .let { Math.rint(it) }.toInt()

        val overallSpentTime = activities.filter { it.parameters?.time != null }
                .sumBy { it.parameters!!.time!! }

        val averagePace: Int
        // With no distance the pace is set to 0 rather than dividing by a zero converted distance.
        if (overallDistance == 0) {
            averagePace = 0
        } else {
            // Pace is total time per unit of distance in the current unit and is truncated, so a
            // time of 3005 over a converted distance of 10 gives 300.
            averagePace = (overallSpentTime / UnitManager.convertMetersToDistanceUnit(overallDistance)).toInt()
        }
        // Speed is derived from the truncated pace, so it also follows the current unit.
        val averageSpeed = UnitManager.convertPaceToSpeed(averagePace)

        return ActivitiesOverview(
                averageScore,
                averageSpeed,
                averagePace,
                overallAltitude = overallAltitude,
                overallCalories = overallBurntCalories,
                overallDistance = overallDistance,
                overallPhysicalActivities = size,
                overallSpentTime = overallSpentTime
        )
    }

}
