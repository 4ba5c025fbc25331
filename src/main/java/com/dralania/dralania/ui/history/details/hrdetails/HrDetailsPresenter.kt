/*
 * Loads one detailed activity through a background task and turns its heart-rate chart and health
 * record summary into a chart model and a list of health data cards for the screen.
 * setDralaniaActivityId starts the task, onTaskResult stores the activity and pushes both models,
 * and after that each change to one of the four section flags rebuilds both models from the stored
 * activity. The flags narrow which sections the resting HR and VO2 max summaries are drawn from
 * and which chart intervals show their lines. With no flag set, the summaries count all four
 * sections.
 */
package com.dralania.dralania.ui.history.details.hrdetails

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.text.SpannableStringBuilder

import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.SummaryStatus
import com.dralania.core.model.UserSettings
import com.dralania.core.settings.Settings
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.ZoneIntervalCalculator
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.CustomTypefaceSpan
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.ui.history.details.chart.ChartEntry
import com.dralania.dralania.ui.history.details.chart.ChartInterval
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.chart.ColoredChartZone
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel
import com.dralania.dralania.worker.task.activity.GetDetailedActivityTask

import javax.inject.Inject

class HrDetailsPresenter @Inject constructor(
        private val context: Context,
        private val zoneIntervalCalculator: ZoneIntervalCalculator,
        private val settings: Settings
) : TaskPresenter<HrDetailsScreen>() {
    /**
     * Currently zero, so the x range is exactly the chart's own minX..maxX.
     */
    private var CHART_PADDING_X = 0f
    /**
     * Added above maxY and subtracted below minY so the curve and goal zone don't touch the chart
     * edges.
     */
    private val CHART_PADDING_Y = 20f

    /**
     * Holds the last successfully loaded activity. It is null before the first result and after
     * resetScreen, and the flag setters check it before doing anything.
     */
    private var dralaniaActivity: DralaniaActivity? = null

    /**
     * The setter returns before storing the value when no activity is loaded, so a flag set too
     * early is dropped and reads back as false. Once stored, both the chart and the health cards
     * are rebuilt with the new selection.
     */
    var isRelaxActive: Boolean = false
        set(value) {
            val activity = dralaniaActivity ?: return
            field = value
            // A null model (activity without hrChart) leaves the current chart unchanged here,
            // whereas onTaskResult shows the empty screen in that case.
            buildChartPresentationModel(activity)?.let { screen?.showHrChart(it) }
            screen?.showHealthData(buildHealthDataPresentationModels(activity))
        }

    /**
     * Same guard-then-rebuild pattern as isRelaxActive, for the warm-up section.
     */
    var isWarmUpActive: Boolean = false
        set(value) {
            val activity = dralaniaActivity ?: return
            field = value
            buildChartPresentationModel(activity)?.let { screen?.showHrChart(it) }
            screen?.showHealthData(buildHealthDataPresentationModels(activity))
        }

    var isTrainingActive: Boolean = false
        set(value) {
            val activity = dralaniaActivity ?: return
            field = value
            buildChartPresentationModel(activity)?.let { screen?.showHrChart(it) }
            screen?.showHealthData(buildHealthDataPresentationModels(activity))
        }

    var isRecoveryActive: Boolean = false
        set(value) {
            val activity = dralaniaActivity ?: return
            field = value
            buildChartPresentationModel(activity)?.let { screen?.showHrChart(it) }
            screen?.showHealthData(buildHealthDataPresentationModels(activity))
        }

    fun setDralaniaActivityId(dralaniaActivityId: String?) {
        // The task's result comes back through onTaskResult. The id is passed to the task as is,
        // even when null.
        executeTask(GetDetailedActivityTask(dralaniaActivityId))
        screen?.showLoading()
    }

    fun onTaskResult(task: GetDetailedActivityTask) {
        screen?.hideLoading()
        // On error the previously stored activity, if any, is kept, so later flag changes still
        // redraw from it.
        if (task.hasError()) {
            screen?.showEmptyScreen()
            return
        }
        // Stored before building so the flag setters can rebuild from it later.
        dralaniaActivity = task.result
        val presentationModel = buildChartPresentationModel(task.result)
        if (presentationModel != null) {
            screen?.showHrChart(presentationModel)
        } else {
            screen?.showEmptyScreen()
        }
        // Health cards are pushed even when the chart fell back to the empty screen.
        screen?.showHealthData(buildHealthDataPresentationModels(task.result))
    }

    fun resetScreen() {
        // The activity is cleared last, so while it is still set each of these assignments
        // triggers a full rebuild and redraw.
        isRelaxActive = false
        isWarmUpActive = false
        isTrainingActive = false
        isRecoveryActive = false
        dralaniaActivity = null
    }

    private fun buildHealthDataPresentationModels(dralaniaActivity: DralaniaActivity): List<HealthDataPresentationModel> {
        val healthDataList = mutableListOf<HealthDataPresentationModel>()

        // True when at least one section is selected.
        val aggregate = (isRelaxActive || isWarmUpActive || isTrainingActive || isRecoveryActive)
        // These locals shadow the properties. With no flag set, all four become true. With only
        // training set, they are false, false, true, false.
        val isRelaxActive = isRelaxActive || !aggregate
        val isWarmUpActive = isWarmUpActive || !aggregate
        val isTrainingActive = isTrainingActive || !aggregate
        val isRecoveryActive = isRecoveryActive || !aggregate

        // Lazy, so the font is loaded only if a card actually needs a bold span. The !! throws if
        // the font can't be loaded.
        val boldTypeface: Typeface by lazy { ResourcesCompat.getFont(context, R.font.titilliumweb_bold)!! }

        val details = dralaniaActivity.details
        if (details != null) {
            // Resting HR
            val restingHr = details.healthRecord?.sectionedSummary?.getWorstRestingHr(isRelaxActive, isWarmUpActive, isTrainingActive, isRecoveryActive)
            // The resting HR card is added only when the summary yields a value for the selected
            // sections.
            if (restingHr != null) {
                val indicator = restingHr.indicator
                val explanation: CharSequence
                // Only ABNORMAL uses the abnormal wording; every other indicator, including null,
                // uses the normal one.
                if (indicator == SummaryStatus.ABNORMAL) {
                    val boldText = context.getString(R.string.health_records_resting_hr_explanation_abnormal_bold_message)
                    val mainText = context.getString(R.string.health_records_resting_hr_explanation_abnormal_message, boldText)
                    // The bold phrase is inserted into the main text as a format argument, so its
                    // position in the result marks where the bold span goes.
                    val boldTextStartIndex = mainText.indexOf(boldText)
                    val boldTextEndIndex = boldTextStartIndex + boldText.length
                    explanation = SpannableStringBuilder(mainText).apply {
                        setSpan(CustomTypefaceSpan(boldTypeface), boldTextStartIndex, boldTextEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    val boldText = context.getString(R.string.health_records_resting_hr_explanation_bold_message)
                    val mainText = context.getString(R.string.health_records_resting_hr_explanation_message, boldText)
                    val boldTextStartIndex = mainText.indexOf(boldText)
                    val boldTextEndIndex = boldTextStartIndex + boldText.length
                    explanation = SpannableStringBuilder(mainText).apply {
                        setSpan(CustomTypefaceSpan(boldTypeface), boldTextStartIndex, boldTextEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                val title = context.getString(R.string.health_records_resting_hr_title)
                // Truncated, not rounded: 61.8 becomes "61". A null value gives a card with null
                // data.
                val data = restingHr.value?.toInt()?.toString()
                val dataUnit = context.getString(R.string.units_bpm)
                healthDataList.add(HealthDataPresentationModel(title, false, data, dataUnit, indicator, explanation))
            }
        }

        // Peak HR
        val peakHr = dralaniaActivity.hrChart?.maxY?.toInt()
        // Peak HR comes from the chart maximum, not from the section summary, so it ignores the
        // flags. It is passed with no indicator.
        if (peakHr != null) {
            val explanation: CharSequence

            // The bold part embeds the calculator's max HR, truncated to an Int.
            val boldText = context.getString(R.string.health_records_highest_hr_explanation_bold_message, zoneIntervalCalculator.getMaxHr().toInt())
            val mainText = context.getString(R.string.health_records_highest_hr_explanation_message, boldText)
            val boldTextStartIndex = mainText.indexOf(boldText)
            val boldTextEndIndex = boldTextStartIndex+boldText.length
            explanation = SpannableStringBuilder(mainText).apply {
                setSpan(CustomTypefaceSpan(boldTypeface), boldTextStartIndex, boldTextEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val title = context.getString(R.string.health_records_highest_hr_title)
            val data = peakHr.toString()
            val dataUnit = context.getString(R.string.units_bpm)
            healthDataList.add(HealthDataPresentationModel(title, false, data, dataUnit, null, explanation))
        }

        // Vo2 Max
        if (details != null) {
            // Uses the same per-section selection as resting HR.
            val vo2MaxInsight = details.healthRecord?.sectionedSummary?.getWorstVo2Max(isRelaxActive, isWarmUpActive, isTrainingActive, isRecoveryActive)
            if (vo2MaxInsight != null) {
                val indicator = vo2MaxInsight.indicator
                val explanation = when (indicator) {
                    // These three statuses share the abnormal explanation with the bold span; any
                    // other status gets a plain string.
                    SummaryStatus.ABNORMAL, SummaryStatus.FREQUENT_EXTRA_BEATS, SummaryStatus.ATRIAL_FIBRILLATION -> {
                        // 27 for female users, 35 for anything else, including when no user
                        // settings are stored.
                        val boldNumber = when (settings.userSettings?.gender) {
                            UserSettings.Gender.FEMALE -> 27
                            else -> 35
                        }
                        val boldText = context.getString(R.string.health_records_vo2_max_explanation_abnormal_bold_message, boldNumber, 23)
                        val mainText = context.getString(R.string.health_records_vo2_max_explanation_abnormal_message, boldText)
                        val boldTextStartIndex = mainText.indexOf(boldText)
                        val boldTextEndIndex = boldTextStartIndex+boldText.length
                        SpannableStringBuilder(mainText).apply {
                            setSpan(CustomTypefaceSpan(boldTypeface), boldTextStartIndex, boldTextEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    else -> {
                        context.getString(R.string.health_records_vo2_max_explanation_message)
                    }
                }
                val title = context.getString(R.string.health_records_vo2_max_title)
                // Formatting is left to UnitFormatter. The card has no unit string.
                val data = UnitFormatter.formatCalculatedDataValue(vo2MaxInsight.value)
                healthDataList.add(HealthDataPresentationModel(title, false, data, null, indicator, explanation))
            }
        }

        return healthDataList
    }

    /**
     * Returns null only when the activity has no hrChart. Otherwise each section present in the
     * chart data becomes one interval, in the order relax, warm-up, training, recovery.
     */
    private fun buildChartPresentationModel(dralaniaActivity: DralaniaActivity): ChartPresentationModel? {
        val hrChart = dralaniaActivity.hrChart ?: return null
        val chartIntervals = mutableListOf<ChartInterval>()

        val chartData = hrChart.chartResult

        // Points missing time or heart rate are dropped. A null result (no chart data or no such
        // section) skips the interval entirely.
        val relaxEntries = chartData?.relax?.mapNotNull {
            val time = it.time
            val heartRate = it.heartRate
            if (time != null && heartRate != null) {
                ChartEntry(time.toFloat(), heartRate.toFloat())
            } else {
                null
            }
        }?.toMutableList()
        if (relaxEntries != null) {
            // Line visibility follows the raw flag, so with no flag set no interval shows lines,
            // even though the health cards then count all sections.
            chartIntervals.add(ChartInterval(relaxEntries, ContextCompat.getColor(context, R.color.hr_chart_color), intervalLinesVisible = isRelaxActive))
        }

        val warmUpEntries = chartData?.warmUp?.mapNotNull {
            val time = it.time
            val heartRate = it.heartRate
            if (time != null && heartRate != null) {
                ChartEntry(time.toFloat(), heartRate.toFloat())
            } else {
                null
            }
        }?.toMutableList()
        // Prepends the last relax point so the warm-up line starts where relax ended and the curve
        // has no gap. If relax ends at (120, 80), warm-up begins with (120, 80). Nothing is added
        // when relax is null or empty.
        relaxEntries?.lastOrNull()?.let { warmUpEntries?.add(0, it) }
        if (warmUpEntries != null) {
            chartIntervals.add(ChartInterval(warmUpEntries, ContextCompat.getColor(context, R.color.hr_chart_color), intervalLinesVisible = isWarmUpActive))
        }

        val trainingEntries = chartData?.training?.mapNotNull {
            val time = it.time
            val heartRate = it.heartRate
            if (time != null && heartRate != null) {
                ChartEntry(time.toFloat(), heartRate.toFloat())
            } else {
                null
            }
        }?.toMutableList()
        // Chains from the warm-up list after its own prepend. A warm-up section holding only the
        // borrowed relax point still passes that point on.
        warmUpEntries?.lastOrNull()?.let { trainingEntries?.add(0, it) }
        if (trainingEntries != null) {
            chartIntervals.add(ChartInterval(trainingEntries, ContextCompat.getColor(context, R.color.hr_chart_color), intervalLinesVisible = isTrainingActive))
        }

        val recoveryEntries = chartData?.recovery?.mapNotNull {
            val time = it.time
            val heartRate = it.heartRate
            if (time != null && heartRate != null) {
                ChartEntry(time.toFloat(), heartRate.toFloat())
            } else {
                null
            }
        }?.toMutableList()
        // Same chaining from training into recovery.
        trainingEntries?.lastOrNull()?.let { recoveryEntries?.add(0, it) }
        if (recoveryEntries != null) {
            chartIntervals.add(ChartInterval(recoveryEntries, ContextCompat.getColor(context, R.color.hr_chart_color), intervalLinesVisible = isRecoveryActive))
        }

        // A missing bound falls back to 0.
        val maxX = (hrChart.maxX ?: 0) + CHART_PADDING_X
        val minX = (hrChart.minX ?: 0) - CHART_PADDING_X
        // The goal's max HR widens the range if it exceeds the chart's. A chart max of 165 with a
        // goal max of 150 gives 185 after padding.
        val maxY = Math.max(hrChart.maxY ?: 0, dralaniaActivity.details?.activityGoal?.maxHr ?: 0) + CHART_PADDING_Y
        // Int.MAX_VALUE as the fallback means a missing side never wins the min. A chart min of 70
        // with no goal gives 50.
        val minY = Math.min(hrChart.minY ?: Int.MAX_VALUE, dralaniaActivity.details?.activityGoal?.minHr ?: Int.MAX_VALUE) - CHART_PADDING_Y
        // Draws the average HR as the highlighted line, or 0 when no average is stored.
        val highlightedHorizontalLine = dralaniaActivity.parameters?.avgHR?.toFloat() ?: 0f
        // A zone is drawn only when the goal has both a min and a max HR. Otherwise it is null.
        val coloredChartZone = dralaniaActivity.details?.activityGoal?.run {
            val minHr = minHr?.toFloat() ?: return@run null
            val maxHr = maxHr?.toFloat() ?: return@run null
            ColoredChartZone(
                minHr,
                maxHr,
                ContextCompat.getColor(context, R.color.hr_chart_hr_zone_background_color))
        }
        return ChartPresentationModel(chartIntervals, maxX, minX, maxY, minY, highlightedHorizontalLine, false, false, coloredChartZone)
    }
}
