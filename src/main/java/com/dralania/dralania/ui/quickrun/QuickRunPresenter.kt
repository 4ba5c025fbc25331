/*
 * Runs a step-by-step quick-run setup in which each attached screen edits one setting: distance,
 * duration, intensity, training level or environment, followed by a summary. Every step reads and
 * writes the single mutable QuickRunSettings object, and fills the screen's text fields from
 * string-array resources picked by the step's index. The increase and decrease handlers move the
 * current setting within bounds. nextCategory starts the next step's activity; from the summary it
 * first creates an activity through the interactor and then opens the connect screen with a goal
 * built from the settings. The handlers read the attached screen's tag and do nothing when no
 * screen is attached, so attachScreen must run first.
 */
package com.dralania.dralania.ui.quickrun

import android.content.Context
import android.content.Intent

import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.Gear
import com.dralania.core.model.TrainingType
import com.dralania.core.util.ZoneIntervalCalculator
import com.dralania.dralania.R
import com.dralania.dralania.interactor.ActivityInteractor
import com.dralania.dralania.model.QuickRunSettings
import com.dralania.dralania.ui.Presenter
import com.dralania.dralania.ui.connect.ConnectActivity

import kotlinx.coroutines.launch

/**
 * zoneIntervalCalculator turns a one-based zone number into a heart-rate interval, which is used
 * both for the intensity display and for the goal.
 */
class QuickRunPresenter(private val context: Context,
                        private val activityInteractor: ActivityInteractor,
                        private val zoneIntervalCalculator: ZoneIntervalCalculator): Presenter<QuickRunScreen>() {

    /**
     * Read only by getTypeName, at positions 0 (free), 1 (duration) and 2 (distance).
     */
    val types = context.resources.getStringArray(R.array.quickrun_types)

    /**
     * attachScreen reads this at positions 0 to 4; the summary step uses getTypeName for its
     * category instead.
     */
    val categories = context.resources.getStringArray(R.array.quickrun_categories)

    val defaultValues = context.resources.getStringArray(R.array.quickrun_default_values)

    val units = context.resources.getStringArray(R.array.quickrun_units)

    /**
     * Indexed by currentGoalSettings.training, which the increase and decrease bounds keep between
     * 0 and size - 1.
     */
    val trainingLevels = context.resources.getStringArray(R.array.quickrun_training_levels)

    val environments = context.resources.getStringArray(R.array.quickrun_training_environments)

    /**
     * Set in attachScreen to the step's position, 0 to 5; in this class it only indexes the
     * resource arrays within the same branch.
     */
    var index = 0
    /**
     * Begins as FREE with no distance, duration or intensity, and with training and environment at
     * 0. The reference never changes, but its fields are mutated by every step.
     */
    val currentGoalSettings: QuickRunSettings = QuickRunSettings(QuickRunSettings.Type.FREE, null, null, null, 0, 0)

    override fun attachScreen(screen: QuickRunScreen) {
        super.attachScreen(screen)

        when(screen.tag) {
            QuickRunScreen.Type.DISTANCE -> {
                index = 0
                currentGoalSettings.type = QuickRunSettings.Type.DISTANCE
                // Attaching this step resets the distance to the resource default, replacing any
                // value set before.
                currentGoalSettings.distance = defaultValues[index].toDouble()
                screen.textCategory = categories[index]
                screen.textValue = defaultValues[index]
                screen.textUnit = units[index]
            }
            QuickRunScreen.Type.DURATION -> {
                index = 1
                currentGoalSettings.type = QuickRunSettings.Type.DURATION
                currentGoalSettings.duration = defaultValues[index].toDouble()
                screen.textCategory = categories[index]
                screen.textValue = defaultValues[index]
                screen.textUnit = units[index]
            }
            QuickRunScreen.Type.INTENSITY -> {
                index = 2
                // The type is forced to FREE only when the screen reports a free type; otherwise
                // the DISTANCE or DURATION type from an earlier step is kept.
                if (screen.isFreeType) {
                    currentGoalSettings.type = QuickRunSettings.Type.FREE
                }
                screen.textCategory = categories[index]
                refreshIntensity()
            }
            QuickRunScreen.Type.TRAINING -> {
                index = 3
                screen.textCategory = categories[index]
                screen.textUnit = ""
                // The stored index is shown, so a level chosen earlier appears again when the
                // screen is reattached.
                screen.textValue = trainingLevels[currentGoalSettings.training]
            }
            QuickRunScreen.Type.ENVIRONMENT -> {
                index = 4
                screen.textCategory = categories[index]
                screen.textUnit = ""
                screen.textValue = environments[currentGoalSettings.environment]
            }
            QuickRunScreen.Type.SUMMARY -> {
                index = 5
                // The category shows the goal type's name, for example types[2] for DISTANCE, and
                // the value shows the training level; textUnit is not set here.
                screen.textCategory = getTypeName(currentGoalSettings.type)
                screen.textValue = trainingLevels[currentGoalSettings.training]
            }
        }
    }

    fun getTypeName(type: QuickRunSettings.Type) = when(type) {
        QuickRunSettings.Type.FREE -> types[0]
        QuickRunSettings.Type.DURATION -> types[1]
        QuickRunSettings.Type.DISTANCE -> types[2]
    }

    fun increaseValue() {
        val tag = screen?.tag ?: return
        when(tag) {
            QuickRunScreen.Type.DISTANCE -> {
                // There is no upper bound; each press adds 0.5, so 5.0 becomes 5.5.
                currentGoalSettings.distance = currentGoalSettings.distance?.plus(0.5)
                screen?.textValue = currentGoalSettings.distance.toString()
            }
            QuickRunScreen.Type.DURATION -> {
                currentGoalSettings.duration = currentGoalSettings.duration?.plus(5)
                screen?.textValue = currentGoalSettings.duration.toString()
            }
            QuickRunScreen.Type.INTENSITY -> {
                // An unset intensity counts as -1, so the first press selects 0, the lowest zone.
                // Values stop at 4: 3 becomes 4, but 4 would become 5 and is rejected.
                val newIntensity = (currentGoalSettings.intensity ?: -1) + 1
                if (newIntensity < 5) {
                    currentGoalSettings.intensity = newIntensity
                    refreshIntensity()
                }
            }
            QuickRunScreen.Type.TRAINING -> {
                val training = currentGoalSettings.training + 1
                // Past the last level the press is ignored, and the setting and text stay
                // unchanged.
                if (training < trainingLevels.size) {
                    screen?.textValue = trainingLevels[training]
                    currentGoalSettings.training = training
                }
            }
            QuickRunScreen.Type.ENVIRONMENT -> {
                val environment = currentGoalSettings.environment + 1
                if (environment < environments.size) {
                    screen?.textValue = environments[environment]
                    currentGoalSettings.environment = environment
                }
            }
            else -> {}
        }
    }

    fun decreaseValue() {
        val tag = screen?.tag ?: return
        when(tag) {
            QuickRunScreen.Type.DISTANCE -> {
                // An unset distance counts as 0.0, which gives -0.5 and is rejected. Results must
                // stay above zero, so 0.5 cannot drop to 0.0.
                val distance = (currentGoalSettings.distance ?: 0.0) - 0.5
                if (distance > 0) {
                    currentGoalSettings.distance = distance
                    screen?.textValue = currentGoalSettings.distance.toString()
                }
            }
            QuickRunScreen.Type.DURATION -> {
                // Same rule with steps of 5: at 5.0 the result would be 0.0, so it is rejected.
                val duration = (currentGoalSettings.duration ?: 0.0) - 5
                if (duration > 0) {
                    currentGoalSettings.duration = duration
                    screen?.textValue = currentGoalSettings.duration.toString()
                }
            }
            QuickRunScreen.Type.INTENSITY -> {
                // Decreasing an unset intensity does nothing. Decreasing from 0 clears the
                // intensity back to unset, which shows "--".
                val value = currentGoalSettings.intensity ?: return
                if (value > 0) {
                    currentGoalSettings.intensity = value - 1
                } else {
                    currentGoalSettings.intensity = null
                }
                refreshIntensity()
            }
            QuickRunScreen.Type.TRAINING -> {
                // The index changes only inside apply on an attached screen, so the stored value
                // and the displayed text move together.
                if (currentGoalSettings.training > 0) {
                    screen?.apply {
                        currentGoalSettings.training -= 1
                        textValue = trainingLevels[currentGoalSettings.training]
                    }
                }
            }
            QuickRunScreen.Type.ENVIRONMENT -> {
                if (currentGoalSettings.environment > 0) {
                    screen?.apply {
                        currentGoalSettings.environment -= 1
                        textValue = environments[currentGoalSettings.environment]
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Converts the stored zero-based intensity to zone 1–5, shows a localized zone name with a
     * leading space ("--" when unset or out of range), and shows the calculator's interval for
     * that zone as the unit.
     */
    private fun refreshIntensity() {
        // Intensity is stored zero-based, zones are numbered from 1
        val value = currentGoalSettings.intensity?.let { it + 1 }
        val displayValue = when (value) {
            1 ->" ${context.getString(R.string.exercise_training_plan_lap_type_recovery)}"
            2 -> " ${context.getString(R.string.exercise_training_plan_lap_type_endurance)}"
            3 -> " ${context.getString(R.string.exercise_training_plan_lap_type_tempo)}"
            4 -> " ${context.getString(R.string.exercise_training_plan_lap_type_threshold)}"
            5 -> " ${context.getString(R.string.exercise_training_plan_lap_type_anaerobic)}"
            else -> "--"
        }
        // A null zone is passed on unchanged when no intensity is set.
        val interval = zoneIntervalCalculator.calculateIntervalForZone(value)
        val displayUnit = if (value == null) "HR…${interval.to}" else "HR ${interval.from} - ${interval.to}"

        screen?.textValue = displayValue
        screen?.textUnit = displayUnit
    }

    /**
     * launch is the kotlinx extension on CoroutineScope, so this presenter must act as one. The
     * step order is distance or duration, then intensity, training, environment, the summary
     * activity, and finally connect.
     */
    fun nextCategory() {
        launch {
            // The tag is read inside the coroutine; if the screen is detached before the coroutine
            // runs, no activity is started.
            val tag = screen?.tag ?: return@launch
            when (tag) {
                QuickRunScreen.Type.DISTANCE -> {
                    Intent(context, QuickRunSettingActivity::class.java)
                        .putExtra("QUICK_RUN_TYPE", QuickRunScreen.Type.INTENSITY)
                }
                QuickRunScreen.Type.DURATION -> {
                    Intent(context, QuickRunSettingActivity::class.java)
                        .putExtra("QUICK_RUN_TYPE", QuickRunScreen.Type.INTENSITY)
                }
                QuickRunScreen.Type.INTENSITY -> {
                    Intent(context, QuickRunSettingActivity::class.java)
                        .putExtra("QUICK_RUN_TYPE", QuickRunScreen.Type.TRAINING)
                }
                QuickRunScreen.Type.TRAINING -> {
                    Intent(context, QuickRunSettingActivity::class.java)
                        .putExtra("QUICK_RUN_TYPE", QuickRunScreen.Type.ENVIRONMENT)
                }
                QuickRunScreen.Type.ENVIRONMENT -> {
                    Intent(context, QuickRunSummaryActivity::class.java)
                }
                QuickRunScreen.Type.SUMMARY -> {
                    // This suspends until activity creation returns, so the connect intent is
                    // built only afterwards, and an exception here prevents navigation.
                    createDralaniaActivity()
                    Intent(context, ConnectActivity::class.java).putExtra("KEY_ACTIVITY_GOAL", createHeratbitActivityGoal())
                }
                else -> null
            }?.let { intent ->
                context.startActivity(intent)
            }
        }
    }

    /**
     * Training and environment indices 0 or 1 select one of four types, so training 1 with
     * environment 1 gives TREADMILL_WALKING. Any other combination falls back to RUNNING.
     */
    private suspend fun createDralaniaActivity() {
        val type = when {
            currentGoalSettings.training == 0 && currentGoalSettings.environment == 0 -> TrainingType.RUNNING
            currentGoalSettings.training == 1 && currentGoalSettings.environment == 0 -> TrainingType.WALKING
            currentGoalSettings.training == 0 && currentGoalSettings.environment == 1 -> TrainingType.TREADMILL_RUNNING
            currentGoalSettings.training == 1 && currentGoalSettings.environment == 1 -> TrainingType.TREADMILL_WALKING
            else -> TrainingType.RUNNING
        }

        // The goal is built from the settings as they are at this moment and is passed together
        // with a default Gear.
        activityInteractor.createDralaniaActivity(goal = createHeratbitActivityGoal(),
                                                  type = type,
                                                  gear = Gear())
    }

    /**
     * Maps the settings into an ActivityGoal. The zero-based intensity becomes a one-based hrZone,
     * and the duration in minutes is truncated and then converted to seconds, so 32.5 gives 32 *
     * 60 = 1920. The distance is passed on unchanged.
     */
    private fun createHeratbitActivityGoal(): ActivityGoal {
        val zone = currentGoalSettings.intensity
        // Unset intensity leaves minHr and maxHr null.
        val interval = if (zone == null) null else {
            // The one-based zone is used here, matching the zone numbers in refreshIntensity, so
            // intensity 2 asks for zone 3's interval.
            zoneIntervalCalculator.calculateIntervalForZone(zone + 1)
        }

        return ActivityGoal(distanceInMeters = currentGoalSettings.distance,
                            durationInSeconds = currentGoalSettings.duration?.let { it.toInt() * 60 },
                            hrZone = zone?.let { it + 1 },
                            minHr = interval?.from,
                            maxHr = interval?.to)
    }
}
