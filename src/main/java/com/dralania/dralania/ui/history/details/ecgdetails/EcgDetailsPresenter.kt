/*
 * Presents the ECG details of one activity. It loads the activity with a GetDetailedActivityTask,
 * then builds three models for the chosen phase and hands them to the screen: a chart of that
 * phase's samples, an evaluation with one score per summary category present, and a list of
 * expandable health-data rows. Changing the phase rebuilds all three from the stored activity. The
 * builders read the previous models before replacing them, so a row's expansion and an
 * evaluation's selection carry over to the new phase.
 */
package com.dralania.dralania.ui.history.details.ecgdetails

import android.content.Context
import android.support.v4.content.ContextCompat
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.SummaryStatus
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.ui.history.details.chart.ChartEntry
import com.dralania.dralania.ui.history.details.chart.ChartInterval
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel
import com.dralania.dralania.worker.task.activity.GetDetailedActivityTask
import javax.inject.Inject

class EcgDetailsPresenter @Inject constructor(private val context: Context) : TaskPresenter<EcgDetailsScreen>() {

    /**
     * Stays null until a task succeeds. While it is null, rebuildPresentationModels does nothing,
     * so setting activePhase before loading only shows the empty screen.
     */
    private var dralaniaActivity: DralaniaActivity? = null

    private var ecgChartPresentationModel: ChartPresentationModel? = null
    /**
     * Its isSelected flags are kept in step with the expanded row by onHealthDataExpanded.
     */
    private var ecgEvaluationPresentationModel: EcgEvaluationPresentationModel? = null
    /**
     * Row 0 is always the average waveform, followed by the categories present for the active
     * phase. Its positions are the indices that onHealthDataExpanded receives.
     */
    private var healthDataPresentationModels: List<HealthDataPresentationModel> = emptyList()

    /**
     * Margin added on each side of the sample time range, so the waveform does not touch the
     * chart's left and right edges.
     */
    private val CHART_PADDING_X = .1f
    /**
     * Margin added above and below the sample value range.
     */
    private val CHART_PADDING_Y = 200f

    var activePhase = Phase.RELAX
        set(value) {
            field = value
            // The models are rebuilt before the refresh, so the screen never pairs the new phase
            // with the old data.
            rebuildPresentationModels()
            // Expansion animation is switched off for the refresh caused by the phase switch. It
            // is turned back on afterwards on the same row objects, for the user's later toggles.
            setExpandingAnimated(false)
            refreshUI()
            setExpandingAnimated(true)
        }

    enum class Phase {
        RELAX, WARM_UP, TRAINING, RECOVERY
    }

    fun setDralaniaActivityId(dralaniaActivityId: String?) {
        executeTask(GetDetailedActivityTask(dralaniaActivityId))
        // The indicator is shown after the task is started. onTaskResult hides it whether or not
        // the task failed.
        screen?.showLoading()
    }

    fun onTaskResult(task: GetDetailedActivityTask) {
        screen?.hideLoading()

        if (task.hasError()) {
            // Returns before assigning, so any activity loaded earlier stays stored, but the
            // screen is switched to empty.
            screen?.showEmptyScreen()
            return
        }

        dralaniaActivity = task.result
        rebuildPresentationModels()
        refreshUI()
        setExpandingAnimated(true)
    }

    /**
     * Index 0 is the average waveform. Later indices pair, in order, with whichever of fitness,
     * heart muscle and cardio risk are present for the active phase. At most one row is expanded
     * and at most one evaluation is selected. The index must be inside
     * healthDataPresentationModels, or the list access throws. Any other index only refreshes.
     */
    fun onHealthDataExpanded(index: Int, expanded: Boolean) {
        // The slot, not the raw index, picks the branch. Each branch clears the other two
        // selections and every other row's expansion, so collapsing the row (expanded false)
        // leaves nothing expanded or selected.
        when (evaluationSlot(index)) {
            // Slot 0 is the waveform row. It has no evaluation, so all selections are cleared.
            0 -> {
                ecgEvaluationPresentationModel?.fitnessStatusEvaluation?.let { it.isSelected = false }
                ecgEvaluationPresentationModel?.heartMuscleStatusEvaluation?.let { it.isSelected = false }
                ecgEvaluationPresentationModel?.cardioRiskEvaluation?.let { it.isSelected = false }

                healthDataPresentationModels.forEach { it.isExpanded = false }
                healthDataPresentationModels[index].isExpanded = expanded
            }
            1 -> {
                ecgEvaluationPresentationModel?.fitnessStatusEvaluation?.let { it.isSelected = expanded }
                ecgEvaluationPresentationModel?.heartMuscleStatusEvaluation?.let { it.isSelected = false }
                ecgEvaluationPresentationModel?.cardioRiskEvaluation?.let { it.isSelected = false }

                healthDataPresentationModels.forEach { it.isExpanded = false }
                healthDataPresentationModels[index].isExpanded = expanded
            }
            2 -> {
                ecgEvaluationPresentationModel?.fitnessStatusEvaluation?.let { it.isSelected = false }
                ecgEvaluationPresentationModel?.heartMuscleStatusEvaluation?.let { it.isSelected = expanded }
                ecgEvaluationPresentationModel?.cardioRiskEvaluation?.let { it.isSelected = false }

                healthDataPresentationModels.forEach { it.isExpanded = false }
                healthDataPresentationModels[index].isExpanded = expanded
            }
            3 -> {
                ecgEvaluationPresentationModel?.fitnessStatusEvaluation?.let { it.isSelected = false }
                ecgEvaluationPresentationModel?.heartMuscleStatusEvaluation?.let { it.isSelected = false }
                ecgEvaluationPresentationModel?.cardioRiskEvaluation?.let { it.isSelected = expanded }

                healthDataPresentationModels.forEach { it.isExpanded = false }
                healthDataPresentationModels[index].isExpanded = expanded
            }
        }
        // Runs for every index, including ones that match no branch.
        refreshUI()
    }

    // Maps a row index to 1 for fitness, 2 for heart muscle and 3 for cardio risk, skipping absent
    // rows.
    private fun evaluationSlot(index: Int): Int {
        // Index 0 (waveform) and negative indices pass through unchanged. A negative index matches
        // no branch in onHealthDataExpanded.
        if (index < 1) return index
        // Without an evaluation model, for example before loading, the row index is used directly
        // as the slot.
        val evaluation = ecgEvaluationPresentationModel ?: return index
        // Lists the slots of the categories present, in row order. Example: with fitness missing,
        // this gives [2, 3], so row 1 maps to slot 2 (heart muscle) and row 2 to slot 3 (cardio
        // risk).
        val present = listOf(
                1 to evaluation.fitnessStatusEvaluation,
                2 to evaluation.heartMuscleStatusEvaluation,
                3 to evaluation.cardioRiskEvaluation)
                .filter { it.second != null }.map { it.first }
        // An index past the rows present falls back to itself. For example, index 4 stays 4 and
        // selects nothing.
        return present.getOrNull(index - 1) ?: index
    }

    /**
     * Order matters only in that each builder reads its own old field before the assignment
     * replaces it. That is how expansion and selection survive a rebuild.
     */
    private fun rebuildPresentationModels() {
        dralaniaActivity?.let { activity ->
            ecgChartPresentationModel = buildChartPresentationModel(activity)
            ecgEvaluationPresentationModel = buildEcgEvaluationPresentationModel(activity)
            healthDataPresentationModels = buildHealthDataPresentationModels(activity)
        }
    }

    private fun refreshUI() {
        val ecgChart = ecgChartPresentationModel
        val ecgEvaluation = ecgEvaluationPresentationModel
        val healthData = healthDataPresentationModels

        // Both builders return non-null models, so this branch is taken only while no activity has
        // been loaded.
        if (ecgChart == null && ecgEvaluation == null) {
            screen?.showEmptyScreen()
        } else {
            screen?.showScreen(ecgChart, ecgEvaluation, healthData)
        }
    }

    private fun setExpandingAnimated(animated: Boolean) {
        healthDataPresentationModels.forEach { it.expandAnimated = animated }
    }

    private fun buildHealthDataPresentationModels(dralaniaActivity: DralaniaActivity): List<HealthDataPresentationModel> {
        val models = mutableListOf<HealthDataPresentationModel>()

        // Keeps the previously expanded item expanded after a rebuild
        val activeModelIndex = if (healthDataPresentationModels.isNotEmpty()) {
            healthDataPresentationModels.indexOfFirst { it.isExpanded }
        } else 0

        val averageWaveformPresentationModel = HealthDataPresentationModel(
                this.context.getString(R.string.health_records_average_waveform_title),
                true, explanation = this.context.getString(R.string.health_records_average_waveform_explanation_message),
                isExpanded = false)

        models.add(averageWaveformPresentationModel)

        val isRelax = activePhase == Phase.RELAX
        val isWarmUp = activePhase == Phase.WARM_UP
        val isTraining = activePhase == Phase.TRAINING
        val isRecovery = activePhase == Phase.RECOVERY

        // ABNORMAL, FREQUENT_EXTRA_BEATS and ATRIAL_FIBRILLATION get the abnormal explanation.
        // Every other status gets the normal one.
        val statusString = { status: SummaryStatus, normalId: Int, abnormalId: Int -> when(status) {
            SummaryStatus.ABNORMAL, SummaryStatus.FREQUENT_EXTRA_BEATS, SummaryStatus.ATRIAL_FIBRILLATION -> this.context.getString(abnormalId)
            else -> this.context.getString(normalId)
        }}

        // A category whose worst status for the phase is null gets no row. This shifts the later
        // rows up, which evaluationSlot accounts for.
        dralaniaActivity.details?.healthRecord?.sectionedSummary?.getWorstFitnessSummaryStatus(isRelax, isWarmUp, isTraining, isRecovery)?.let { status ->
            models.add(HealthDataPresentationModel(
                    this.context.getString(R.string.health_records_fitness_status_title),
                    false,
                    summaryStatus = status,
                    explanation = statusString(status, R.string.health_records_fitness_status_explanation_message, R.string.health_records_fitness_status_explanation_abnormal_message),
                    isExpanded = false
            ))
        }

        dralaniaActivity.details?.healthRecord?.sectionedSummary?.getWorstHeartMuscleSummaryStatus(isRelax, isWarmUp, isTraining, isRecovery)?.let { status ->
            models.add(HealthDataPresentationModel(
                    this.context.getString(R.string.health_records_heart_muscle_status_title),
                    false,
                    summaryStatus = status,
                    explanation = statusString(status, R.string.health_records_heart_muscle_status_explanation_message, R.string.health_records_heart_muscle_status_explanation_abnormal_message),
                    isExpanded = false
            ))
        }

        dralaniaActivity.details?.healthRecord?.sectionedSummary?.getWorstCardioRiskSummaryStatus(isRelax, isWarmUp, isTraining, isRecovery)?.let { status ->
            models.add(HealthDataPresentationModel(
                    this.context.getString(R.string.health_records_cardio_risk_title),
                    false,
                    summaryStatus = status,
                    explanation = statusString(status, R.string.health_records_cardio_risk_explanation_message, R.string.health_records_cardio_risk_explanation_abnormal_message),
                    isExpanded = false
            ))
        }

        // Example: row 3 was expanded, but the new phase has only waveform and fitness (size 2).
        // The check fails and row 0 is expanded instead.
        if (models.size > activeModelIndex && activeModelIndex >= 0) {
            models[activeModelIndex].isExpanded = true
        } else {
            models.getOrNull(0)?.isExpanded = true
        }

        return models
    }

    /**
     * Plots only the active phase's records, as one interval with interval lines hidden.
     */
    private fun buildChartPresentationModel(dralaniaActivity: DralaniaActivity): ChartPresentationModel {
        dralaniaActivity.ecgData?.let { ecgData ->
            val intervals = mutableListOf<ChartInterval>()

            val allEntries = when (activePhase) {
                Phase.RELAX -> ecgData.relaxPhaseEcgRecords.ecgRecords.map { ChartEntry(it.time.toFloat(), it.value.toFloat()) }
                Phase.WARM_UP -> ecgData.warmUpPhaseEcgRecords.ecgRecords.map { ChartEntry(it.time.toFloat(), it.value.toFloat()) }
                Phase.TRAINING -> ecgData.trainingPhaseEcgRecords.ecgRecords.map { ChartEntry(it.time.toFloat(), it.value.toFloat()) }
                Phase.RECOVERY -> ecgData.recoveryPhaseEcgRecords.ecgRecords.map { ChartEntry(it.time.toFloat(), it.value.toFloat()) }
            }

            val baseIntervalModel = ChartInterval(
                    allEntries,
                    ContextCompat.getColor(context, R.color.ecg_chart_color),
                    intervalLinesVisible = false)

            intervals.add(baseIntervalModel)

            // Bounds are passed as max x, min x, max y, min y, each with its padding. Example:
            // samples with times 0 to 2.5 and values -300 to 900 give 2.6, -0.1, 1100 and -500. An
            // empty record list gives 0.1, -0.1, 200 and -200.
            return ChartPresentationModel(
                    intervals,
                    (allEntries.maxByOrNull { it.x }?.x ?: 0f) + CHART_PADDING_X,
                    (allEntries.minByOrNull { it.x }?.x ?: 0f) - CHART_PADDING_X,
                    (allEntries.maxByOrNull { it.y }?.y ?: 0f) + CHART_PADDING_Y,
                    (allEntries.minByOrNull { it.y }?.y ?: 0f) - CHART_PADDING_Y,
                    0f, false, false)
        }
        // Without ECG data the chart has no intervals and all-zero bounds.
        return ChartPresentationModel(
                emptyList(), 0f, 0f, 0f, 0f)
    }

    private fun buildEcgEvaluationPresentationModel(dralaniaActivity: DralaniaActivity): EcgEvaluationPresentationModel {

        val isRelax = activePhase == Phase.RELAX
        val isWarmUp = activePhase == Phase.WARM_UP
        val isTraining = activePhase == Phase.TRAINING
        val isRecovery = activePhase == Phase.RECOVERY

        // These are the same three queries as the health-data rows use, so a row exists exactly
        // when its evaluation item is non-null.
        val fitnessStatus = dralaniaActivity.details?.healthRecord?.sectionedSummary?.getWorstFitnessSummaryStatus(isRelax, isWarmUp, isTraining, isRecovery)
        val heartMuscleStatus = dralaniaActivity.details?.healthRecord?.sectionedSummary?.getWorstHeartMuscleSummaryStatus(isRelax, isWarmUp, isTraining, isRecovery)
        val cardioRisk = dralaniaActivity.details?.healthRecord?.sectionedSummary?.getWorstCardioRiskSummaryStatus(isRelax, isWarmUp, isTraining, isRecovery)

        // Derives a stable display percentage from the last four digits of the activity date
        val generatePseudoRandomPercentage = { status: SummaryStatus, evalIndex: Int ->
            val derivedNum: String = dralaniaActivity.dateOfActivity?.toString()?.takeLast(4) ?: "3824"

            val magicNum = when {
                (activePhase == Phase.RELAX) && evalIndex == 0 -> Integer.parseInt("" + derivedNum[0] + derivedNum[1])
                (activePhase == Phase.RELAX) && evalIndex == 1 -> Integer.parseInt("" + derivedNum[1] + derivedNum[2])
                (activePhase == Phase.RELAX) && evalIndex == 2 -> Integer.parseInt("" + derivedNum[2] + derivedNum[3])
                (activePhase == Phase.WARM_UP) && evalIndex == 0 -> Integer.parseInt("" + derivedNum[3] + derivedNum[2])
                (activePhase == Phase.WARM_UP) && evalIndex == 1 -> Integer.parseInt("" + derivedNum[2] + derivedNum[1])
                (activePhase == Phase.WARM_UP) && evalIndex == 2 -> Integer.parseInt("" + derivedNum[1] + derivedNum[0])
                (activePhase == Phase.TRAINING) && evalIndex == 0 -> Integer.parseInt("" + derivedNum[0] + derivedNum[2])
                (activePhase == Phase.TRAINING) && evalIndex == 1 -> Integer.parseInt("" + derivedNum[1] + derivedNum[3])
                (activePhase == Phase.TRAINING) && evalIndex == 2 -> Integer.parseInt("" + derivedNum[0] + derivedNum[3])
                (activePhase == Phase.RECOVERY) && evalIndex == 0 -> Integer.parseInt("" + derivedNum[2] + derivedNum[0])
                (activePhase == Phase.RECOVERY) && evalIndex == 1 -> Integer.parseInt("" + derivedNum[3] + derivedNum[1])
                (activePhase == Phase.RECOVERY) && evalIndex == 2 -> Integer.parseInt("" + derivedNum[1] + derivedNum[2])
                else -> 50
            }

            val percentage = magicNum / 100f

            when (status) {
                // Each status maps into its own third of the range 0 to 1. NORMAL lands above two
                // thirds, TEMPORARY between one and two thirds, and the abnormal statuses below
                // one third. Example: with 0.17, NORMAL gives (3 − 0.17) / 3 ≈ 0.943, and
                // TEMPORARY gives ≈ 0.610.
                SummaryStatus.NORMAL -> (3f - percentage) / 3f
                SummaryStatus.TEMPORARY -> (2 - percentage) / 3
                SummaryStatus.ABNORMAL, SummaryStatus.FREQUENT_EXTRA_BEATS, SummaryStatus.ATRIAL_FIBRILLATION -> (1 - percentage) / 3
            }
        }

        // A null status yields a null item, so that category is absent from the evaluation model.
        val makeItem = { status: SummaryStatus?, isSelected: Boolean, evalIndex: Int ->
            status?.let { nnStatus ->
                when (nnStatus) {
                    SummaryStatus.ABNORMAL, SummaryStatus.NORMAL, SummaryStatus.FREQUENT_EXTRA_BEATS, SummaryStatus.ATRIAL_FIBRILLATION, SummaryStatus.TEMPORARY -> {
                        EcgEvaluationPresentationModel.EcgEvalItem(generatePseudoRandomPercentage(status, evalIndex), isSelected)
                    }
                }
            }
        }

        // Selection is carried over by category from the model being replaced. The evalIndex
        // values 0, 1 and 2 choose which digit pair each category uses.
        return EcgEvaluationPresentationModel(
                makeItem(fitnessStatus, ecgEvaluationPresentationModel?.fitnessStatusEvaluation?.isSelected ?: false, 0),
                makeItem(heartMuscleStatus, ecgEvaluationPresentationModel?.heartMuscleStatusEvaluation?.isSelected ?: false, 1),
                makeItem(cardioRisk, ecgEvaluationPresentationModel?.cardioRiskEvaluation?.isSelected ?: false, 2))
    }
}
