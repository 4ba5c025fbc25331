/*
 * Loads one detailed activity through a background task and hands its formatted distance, time,
 * altitude, location and route to a ShareScreen. setDralaniaActivityId starts the load, shows and
 * then hides loading, and on success passes the activity to initScreenWithActivity, which converts
 * metric values to the current units and uses placeholders for missing ones. The stored id is the
 * only state, and resetScreen clears it so a later call can load again.
 */
package com.dralania.dralania.ui.history.details.share

import com.dralania.core.model.DralaniaActivity
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.activity.GetDetailedActivityTask
import kotlinx.coroutines.launch
import javax.inject.Inject

class SharePresenter @Inject constructor() : TaskPresenter<ShareScreen>() {

    /**
     * Holds the id of the load that was started. Passing null leaves it null, so that call does
     * not block a later one.
     */
    private var dralaniaActivityId: String? = null

    fun setDralaniaActivityId(dralaniaActivityId: String?) {
        // The activity is loaded only once until resetScreen() clears the id
        if (this.dralaniaActivityId != null) return

        this.dralaniaActivityId = dralaniaActivityId

        // The screen may not be attached, so each screen call is skipped when it is null.
        screen?.showLoading()
        launch {
            val result = executeTaskSuspending(GetDetailedActivityTask(dralaniaActivityId))
            // Loading is hidden before the branch, so it ends on both the error path and the
            // success path.
            screen?.hideLoading()

            if (result.hasError()) {
                screen?.showNetworkError()
            } else {
                // A successful result is assumed to be a DralaniaActivity; any other type throws
                // here.
                val dralaniaActivity: DralaniaActivity = result.result as DralaniaActivity
                initScreenWithActivity(dralaniaActivity)
            }
        }
    }

    private fun initScreenWithActivity(dralaniaActivity: DralaniaActivity) {
        val totalDistanceValue: String
        val totalDistanceUnit = UnitManager.distanceUnitString().fixItalics()
        val totalTimeValue: String
        val altitudeValue: String
        val altitudeUnit = UnitManager.altitudeUnitString().fixItalics()
        val countryName: String
        val cityName: String

        // Parameters
        val parameters = dralaniaActivity.parameters

        val metricDistance = parameters?.distance
        totalDistanceValue = if (metricDistance != null) {
            // The distance is rounded to whole meters before conversion, so 1234.6 becomes 1235.
            UnitFormatter.formatDistance(UnitManager.convertMetersToDistanceUnit(Math.round(metricDistance).toInt())).fixItalics()
        } else {
            "-- "
        }

        val timeInSeconds = parameters?.time
        totalTimeValue = if (timeInSeconds != null) {
            UnitFormatter.formatTime(timeInSeconds).fixItalics()
        } else {
            "-:-- "
        }

        val metricAltitude = parameters?.altitude
        altitudeValue = if (metricAltitude != null) {
            // The altitude is rounded and converted the same way, but it is shown as a plain
            // integer string without UnitFormatter.
            UnitManager.getMetricAltitudeInCurrentUnit(Math.round(metricAltitude).toInt()).toString().fixItalics()
        } else {
            "-- "
        }

        // Weather
        val weather = dralaniaActivity.weather

        val location = weather?.location
        // A missing location, country or city yields an empty string, so the screen never receives
        // null text.
        if (location != null) {
            countryName = location.country?.let {
                it.fixItalics()
            } ?: ""
            cityName = location.city?.let {
                it.fixItalics()
            } ?: ""
        } else {
            countryName = ""
            cityName = ""
        }

        // The route is passed on unchanged and may be null.
        val route = dralaniaActivity.route

        screen?.initActivityDetails(
            totalDistanceValue,
            totalDistanceUnit,
            totalTimeValue,
            altitudeValue,
            altitudeUnit,
            countryName,
            cityName,
            route
        )
    }

    fun resetScreen() {
        dralaniaActivityId = null
    }
}
