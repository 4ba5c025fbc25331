/*
 * Turns a workout's stream of distance, elapsed-time, altitude and heart-rate updates into running
 * summaries and goal events for a listener. The first timeElapsed call creates SummaryCalculator
 * instances for the whole training, one kilometer, one mile and the current lap if there is one.
 * After that, each distance or time delta goes through handleUpdate to the training, lap and
 * fixed-distance calculators in that order. Each step checks its thresholds and notifies the
 * listener. Altitude and pace are smoothed by one-dimensional Kalman filters fed through
 * PublishSubjects and primed with repeated samples. Distance sent before the first timeElapsed
 * call reaches no calculator.
 */
package com.dralania.core.service

import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.ActivityLap
import com.dralania.core.model.ActivityParameters
import com.dralania.core.model.UserSettings
import com.dralania.core.util.UnitManager
import net.kibotu.kalmanrx.KalmanRx
import rx.subjects.PublishSubject
import timber.log.Timber

/**
 * userSettings goes to every SummaryCalculator it creates, and activityGoal decides whether the
 * training-wide checks or the lap checks run.
 */
class TrackingCalculator(
    private val userSettings: UserSettings,
    private val activityGoal: ActivityGoal,
    private val isTreadmillRun: Boolean
) {

    /**
     * Source of a distance update.
     */
    enum class DistanceSource {
        PEDOMETER, GPS
    }

    private var aggregatedPedometerDistanceSinceLastGpsDistanceUpdate: Double = 0.0

    /**
     * Current, Kalman-filtered altitude.
     */
    var currentAltitude: Double = 0.0
    /**
     * Outputs that the altitude subscriber gets while this is false are ignored, so the priming
     * samples sent by altitudeUpdated never reach the calculators.
     */
    private var altitudeFilterInitialized = false
    private val altitudePublisher = PublishSubject.create<Float>()

    private val pacePublisher = PublishSubject.create<Float>()
    private var paceFilterInitialized = false

    /**
     * Rounded Kalman-filtered pace, which timeElapsed sets back to 0 when no distance update has
     * come for more than 6000 ms.
     */
    var currentPace = 0
        private set
    /**
     * Wall-clock milliseconds of the last distanceUpdated call. 0 means there has been none, which
     * skips the pace calculation on the first call.
     */
    private var lastPaceCalculationTimestamp: Long = 0

    /**
     * Summary for 'training calculation', which runs throughout the whole training.
     * Depending on the the [ActivityGoal] this is either distance or time based.
     */
    private var trainingSummaryCalculator: SummaryCalculator? = null
    /**
     * Summaries for fixed distance laps of one kilometer and one mile.
     */
    private var kilometerSummaryCalculator: SummaryCalculator? = null
    private var mileSummaryCalculator: SummaryCalculator? = null

    /**
     * Summary for a lap within a training plan. Triggered by a certain amount of distance or time.
     */
    private var lapSummaryCalculator: SummaryCalculator? = null
    /**
     * Starts at the goal's first lap and moves forward when a lap goal is reached. While it is
     * null, the training-wide goal checks apply instead.
     */
    var currentLap: ActivityGoalLap? = null
        private set

    /**
     * Callback for tracking events.
     */
    var listener: TrackingCalculatorListener? = null

    /**
     * Last cumulative duration passed to timeElapsed. While it is 0, each timeElapsed call creates
     * the calculators again.
     */
    private var duration: Int = 0

    /**
     * Estimated finish for distance-based goals or laps.
     */
    var estimatedFinish: Int = -1
        private set
    /**
     * Remaining time for duration-based goals or laps.
     */
    var remainingTime: Int = -1
        private set
    /**
     * Remaining distance in meters for distance-based goals.
     */
    var remainingDistance: Double = -1.0
        private set


    init {
        currentLap = activityGoal.details?.laps?.firstOrNull()
        // Filtered altitude goes to all four calculators that exist. The ones that are still null
        // are skipped.
        KalmanRx.createFrom1D(altitudePublisher)
            .subscribe({ altitude ->
                if (altitudeFilterInitialized) {
                    currentAltitude = altitude.toDouble()
                    trainingSummaryCalculator?.altitudeUpdated(currentAltitude)
                    lapSummaryCalculator?.altitudeUpdated(currentAltitude)
                    kilometerSummaryCalculator?.altitudeUpdated(currentAltitude)
                    mileSummaryCalculator?.altitudeUpdated(currentAltitude)
                }
            }, { Timber.e(it) })

        KalmanRx.createFrom1D(pacePublisher)
            .subscribe({ hzPace ->
                if (paceFilterInitialized) {
                    // Math.round on a Float gives an Int, matching the type of currentPace.
                    currentPace = Math.round(hzPace)
                }
            }, { Timber.e(it) })

        val lap = activityGoal.details?.laps?.firstOrNull()
        // Before any time update, a training plan with a first lap shows that lap's duration, and
        // any other goal shows its own duration. Either falls back to -1 when unset.
        remainingTime = if (activityGoal.isTrainingPlanGoal && lap != null) {
            lap.duration ?: -1
        } else {
            activityGoal.duration ?: -1
        }
    }

    private fun calculateMaxAcceptableDistance(): Double {
        return aggregatedPedometerDistanceSinceLastGpsDistanceUpdate * 2.0
    }

    fun distanceUpdated(distance: Double, source: DistanceSource) {
        // The value is used as added distance, so callers must send increments rather than running
        // totals.
        handleUpdate(distance, 0)
        val currentTimestamp = System.currentTimeMillis()
        // Skips the first call and calls in the same millisecond, which also avoids dividing by a
        // zero interval.
        if (lastPaceCalculationTimestamp != 0L && currentTimestamp != lastPaceCalculationTimestamp) {
            // Speed is the increment over the seconds since the previous call. For example, 10 m
            // after 4000 ms gives 2.5 m/s before UnitManager turns it into a pace.
            val pace = UnitManager.convertSpeedToPace((distance / ((currentTimestamp - lastPaceCalculationTimestamp) / 1000f)))
            val paceFloat = pace.toFloat()
            pacePublisher.onNext(paceFloat)
            if (!paceFilterInitialized) {
                // Fill up the Kalman filter in the beginning to get meaningful results
                for (i in 0..9) {
                    pacePublisher.onNext(paceFloat)
                }
                paceFilterInitialized = true
            }
        }
        // Updated on every call, including the first, so the next call always has an interval.
        lastPaceCalculationTimestamp = currentTimestamp
    }

    fun timeElapsed(duration: Int) {
        if (this.duration == 0) {
            // Seconds since the epoch, one second back.
            val startTimestamp = epochTimestamp - 1L
            this.trainingSummaryCalculator = SummaryCalculator(0, startTimestamp, userSettings, activityGoal.distance)
            this.kilometerSummaryCalculator = SummaryCalculator(0, startTimestamp, userSettings, UnitManager.KM_IN_METERS)
            this.mileSummaryCalculator = SummaryCalculator(0, startTimestamp, userSettings, UnitManager.MILES_IN_METERS)
            // Only created when the goal has a lap to track.
            this.lapSummaryCalculator = currentLap?.let { SummaryCalculator(0, startTimestamp, userSettings, it.distance) }
        }
        // Callers pass a cumulative duration, so the delta is derived here. For example, 5000
        // followed by 6000 gives 1000.
        val updatedInMillis = duration - this.duration
        // Avoid updating the calculator when no time has passed
        if (updatedInMillis == 0) {
            return
        }

        // Reset pace when no updates have been received for 6 seconds
        if (System.currentTimeMillis() - lastPaceCalculationTimestamp > 6000) {
            // Because the timestamp is 0 until the first distance update, pace also stays 0 until
            // then.
            currentPace = 0
        }
        // Stored before handleUpdate so the next call computes its delta from this value.
        this.duration = duration
        handleUpdate(0.0, updatedInMillis)
    }

    /**
     * Pass updates to the corresponding calculator instances and check whether certain goals have been reached.
     */
    private fun handleUpdate(addedDistance: Double, addedDuration: Int = 0) {
        // The order matters: the lap and fixed-distance rollovers read the training calculator's
        // duration, which must already include this delta.
        updateTrainingCalculatorAndCheckGoalsReached(addedDistance, addedDuration)
        updateLapCalculatorAndCheckLapGoalsReached(addedDistance, addedDuration)
        updateFixDistanceCalculatorsAndCheckGoalsReached(addedDistance, addedDuration)
    }

    private fun updateTrainingCalculatorAndCheckGoalsReached(addedDistance: Double, addedDuration: Int) {
        trainingSummaryCalculator?.let { summary ->
            val previousDistanceCompleted = summary.distanceCompleted
            val distanceCompleted = previousDistanceCompleted + addedDistance
            trainingSummaryCalculator?.distanceUpdated(addedDistance)
            val previousDuration = summary.duration
            val duration = previousDuration + addedDuration
            trainingSummaryCalculator?.timeElapsed(addedDuration)

            // in training plans the goal to reach is determined by lap goals
            if (currentLap == null || lapSummaryCalculator == null) {
                if (!activityGoal.isTrainingPlanGoal) {
                    val goalDistance = activityGoal.distance
                    // A distance goal takes precedence over a duration goal. For example, with a
                    // 5000 m goal, going from 2400 to 2600 m crosses 2500 and fires the half event
                    // once, because the previous value must be below half.
                    if (goalDistance != null && goalDistance != 0.0) {
                        if (distanceCompleted >= goalDistance) {
                            listener?.onGoalCompleted(activityGoal)
                        } else if (previousDistanceCompleted < goalDistance / 2 && distanceCompleted >= goalDistance / 2) {
                            listener?.onHalfGoalCompleted(activityGoal)
                        }
                        estimatedFinish = trainingSummaryCalculator?.estimatedFinish ?: -1
                        remainingDistance = goalDistance - distanceCompleted
                    } else {
                        activityGoal.duration?.let { goalDuration ->
                            if (goalDuration != 0) {
                                if (duration >= goalDuration) {
                                    listener?.onGoalCompleted(activityGoal)
                                } else if (previousDuration < goalDuration / 2 && duration >= goalDuration / 2) {
                                    listener?.onHalfGoalCompleted(activityGoal)
                                }
                                // Only written when a nonzero duration goal is set.
                                remainingTime = goalDuration - duration
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only while a lap, a lap calculator and a training calculator all exist.
     */
    private fun updateLapCalculatorAndCheckLapGoalsReached(addedDistance: Double, addedDuration: Int) {
        lapSummaryCalculator?.let { lapCalculator ->
            trainingSummaryCalculator?.let { activityCalculator ->
                currentLap?.let { currentLapInner ->
                    val lapDistanceCompleted = lapCalculator.distanceCompleted
                    val lapDuration = lapCalculator.duration
                    var totalLapDistanceCompleted = lapDistanceCompleted + addedDistance
                    var totalLapDuration = lapDuration + addedDuration

                    val lapDistanceGoal = currentLapInner.distance
                    val lapDurationGoal = currentLapInner.duration

                    lapCalculator.distanceUpdated(addedDistance)
                    lapCalculator.timeElapsed(addedDuration)

                    // Either a distance goal or a duration goal completes the lap, and a goal of 0
                    // or null never counts as reached.
                    val isLapDurationGoalReached = lapDurationGoal != null && lapDurationGoal != 0 && totalLapDuration >= lapDurationGoal
                    val isLapDistanceGoalReached = lapDistanceGoal != null && lapDistanceGoal != 0.0 && totalLapDistanceCompleted >= lapDistanceGoal
                    if (isLapDistanceGoalReached || isLapDurationGoalReached) {
                        val lastLap = activityGoal.details?.laps?.last()

                        // The last lap is found by comparing orderIndex. Reaching it completes the
                        // whole goal without moving currentLap.
                        if (lastLap?.orderIndex != null && currentLapInner.orderIndex == lastLap.orderIndex) {
                            listener?.onGoalCompleted(activityGoal)
                        } else {
                            // Laps are read by list position orderIndex + 1, so the lap at
                            // position i must have orderIndex i. get throws if that position does
                            // not exist.
                            val nextLap = activityGoal.details?.laps?.get(currentLapInner.orderIndex!! + 1)
                            // The summary is built before currentLap changes, because
                            // getLapSummary reads the lap's intensity and orderIndex.
                            listener?.onLapCompleted(getLapSummary(lapCalculator), nextLap)
                            currentLap = nextLap
                            // The next lap's calculator starts from the training's current
                            // duration and the present time.
                            this.lapSummaryCalculator = SummaryCalculator(activityCalculator.duration, epochTimestamp, userSettings, currentLap!!.distance)
                        }
                    } else {
                        // Half-way events compare the values from before this update with those
                        // after it, so each fires only on the crossing update.
                        val isHalfLapDistanceGoalReached = lapDistanceGoal != null && lapDistanceGoal != 0.0 && totalLapDistanceCompleted >= lapDistanceGoal / 2 && lapDistanceCompleted < lapDistanceGoal / 2
                        val isHalfLapDurationGoalReached = lapDurationGoal != null && lapDurationGoal != 0 && totalLapDuration >= lapDurationGoal / 2 && lapDuration < lapDurationGoal / 2
                        if (isHalfLapDistanceGoalReached || isHalfLapDurationGoalReached) {
                            listener?.onHalfLapCompleted(getLapSummary(lapCalculator))
                        }
                    }
                    if (lapDistanceGoal != null && lapDistanceGoal != 0.0) {
                        estimatedFinish = lapCalculator.estimatedFinish
                    }
                    if (lapDurationGoal != null && lapDurationGoal != 0) {
                        // Can go negative if the update overshoots the lap duration.
                        remainingTime = lapDurationGoal - totalLapDuration
                    }
                }
            }
        }
    }

    private fun updateFixDistanceCalculatorsAndCheckGoalsReached(addedDistance: Double, addedDuration: Int) {
        kilometerSummaryCalculator?.distanceUpdated(addedDistance)
        kilometerSummaryCalculator?.timeElapsed(addedDuration)
        // The completed summary reports the full distance, including any overshoot. For example,
        // 990 + 30 = 1020 m is reported, and the next kilometer starts again at 0.
        if ((kilometerSummaryCalculator?.distanceCompleted ?: 0.0) >= UnitManager.KM_IN_METERS) {
            kilometerSummaryCalculator?.let { kmSummaryCalculator ->
                val lapSummary = getLapSummary(kmSummaryCalculator)
                if (lapSummary != null) {
                    listener?.onKilometerCompleted(lapSummary)
                }
            }
            // Like the lap calculator, a fresh kilometer starts from the training's current
            // duration.
            kilometerSummaryCalculator = SummaryCalculator(trainingSummaryCalculator?.duration ?: 0, epochTimestamp, userSettings, UnitManager.KM_IN_METERS)
        }

        mileSummaryCalculator?.distanceUpdated(addedDistance)
        mileSummaryCalculator?.timeElapsed(addedDuration)
        // Same rollover as the kilometer, using the meters in a mile.
        if ((mileSummaryCalculator?.distanceCompleted ?: 0.0) >= UnitManager.MILES_IN_METERS) {
            mileSummaryCalculator?.let { mileSummaryCalculator ->
                val lapSummary = getLapSummary(mileSummaryCalculator)
                if (lapSummary != null) {
                    listener?.onMileCompleted(lapSummary)
                }
            }
            mileSummaryCalculator = SummaryCalculator(trainingSummaryCalculator?.duration ?: 0, epochTimestamp, userSettings, UnitManager.MILES_IN_METERS)
        }
    }

    fun altitudeUpdated(altitude: Double) {
        val altitudeFloat = altitude.toFloat()
        // Each reading goes through the filter. Before priming finishes, the filtered outputs are
        // dropped by the subscriber.
        altitudePublisher.onNext(altitudeFloat)
        if (!altitudeFilterInitialized) {
            // Fill up the Kalman filter in the beginning to get meaningful results
            for (i in 0..9) {
                altitudePublisher.onNext(altitudeFloat)
            }
            altitudeFilterInitialized = true
        }
    }

    fun hrUpdated(hr: Int) {
        // Readings of 20 or below are ignored for every calculator.
        if (hr <= 20) {
            return
        }
        trainingSummaryCalculator?.hrUpdated(hr)
        lapSummaryCalculator?.hrUpdated(hr)
        kilometerSummaryCalculator?.hrUpdated(hr)
        mileSummaryCalculator?.hrUpdated(hr)
    }

    fun getCurrentLapSummary(): ActivityLap? {
        // null until a lap calculator exists.
        return lapSummaryCalculator?.let { getLapSummary(it) }
    }

    val currentActivityParameters: ActivityParameters
        get() = trainingSummaryCalculator?.let { getActivityParameters(it) } ?: ActivityParameters()

    val currentIntensity: Int?
        get() = currentLap?.intensity ?: activityGoal.intensity

    val epochTimestamp: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * Lap intensity and orderIndex come from currentLap, not from the calculator. An avgHr of 0 or
     * less becomes null.
     */
    fun getLapSummary(calculator: SummaryCalculator): ActivityLap {
        with(calculator) {
            return ActivityLap(altitude,
                    if (avgHr > 0) avgHr else null,
                    avgPace,
                    calories,
                    distanceCompleted,
                    duration,
                    currentLap?.intensity,
                    currentLap?.orderIndex,
                    startTime,
                    timestamp)
        }
    }

    /**
     * Same mapping as getLapSummary without the lap fields, with altitude widened to Double.
     */
    fun getActivityParameters(calculator: SummaryCalculator): ActivityParameters {
        with(calculator) {
            return ActivityParameters(altitude.toDouble(),
                    if (avgHr > 0) avgHr else null,
                    avgPace,
                    calories,
                    distanceCompleted,
                    duration)
        }
    }
}
