/*
 * Groups the records of one measure file into four section summaries (relax, warm-up, training,
 * recovery, chosen by section codes 0 to 3) and answers "worst value across the chosen sections"
 * queries over them. Each getWorst query reads one indicator from every section whose flag is
 * true, adding null for a missing summary or indicator block. It then passes the list to one of
 * two reducers: getWorstSummaryStatus for statuses or getWorstCalculatedData for measured values.
 * Both reducers rank items only through isWorseThan. filterOutZeroValues changes the section data
 * in place so exact-zero readings become null, which the reducers then skip, so it must run before
 * the queries for that effect.
 */
package com.dralania.core.model

import com.dralania.core.bluetooth.model.protocol.HBPMeasureFile
import com.dralania.core.bluetooth.model.protocol.HBPMeasureRecord

/**
 * Every section is nullable and mutable, so callers can build any mix of present and absent
 * sections; as a data class, equality covers these four properties.
 */
data class SectionedSummary(
    var relaxSummary: SectionSummary? = null,
    var warmUpSummary: SectionSummary? = null,
    var trainingSummary: SectionSummary? = null,
    var recoverySummary: SectionSummary? = null
) {

    /**
     * Filters the records four times, once per section code, keeping file order within each
     * section. A record whose code is outside 0 to 3 goes into no summary. Every section is built
     * even when its filtered list is empty, so an object made here starts with no null section
     * summary.
     */
    constructor(hbpMeasureFile: HBPMeasureFile) : this(
        relaxSummary = hbpMeasureFile.records
            .filter { it.section.toInt() == 0 }.let { SectionSummary(it) },
        warmUpSummary = hbpMeasureFile.records
            .filter { it.section.toInt() == 1 }.let { SectionSummary(it) },
        trainingSummary = hbpMeasureFile.records
            .filter { it.section.toInt() == 2 }.let { SectionSummary(it) },
        recoverySummary = hbpMeasureFile.records
            .filter { it.section.toInt() == 3 }.let { SectionSummary(it) }
    )

    @JvmOverloads
    fun getWorstFitnessSummaryStatus(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): SummaryStatus? {
        val fitnessStatuses = mutableListOf<SummaryStatus?>()
        if (isRelaxIncluded) {
            fitnessStatuses.add(relaxSummary?.evaluatedHealthIndicators?.fitnessStatus)
        }
        if (isWarmUpIncluded) {
            fitnessStatuses.add(warmUpSummary?.evaluatedHealthIndicators?.fitnessStatus)
        }
        if (isTrainingIncluded) {
            fitnessStatuses.add(trainingSummary?.evaluatedHealthIndicators?.fitnessStatus)
        }
        if (isRecoveryIncluded) {
            fitnessStatuses.add(recoverySummary?.evaluatedHealthIndicators?.fitnessStatus)
        }
        return getWorstSummaryStatus(*fitnessStatuses.toTypedArray())
    }

    /**
     * Gathers heartMuscleStatus the same way as the fitness query.
     */
    @JvmOverloads
    fun getWorstHeartMuscleSummaryStatus(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): SummaryStatus? {
        val heartMuscleStatuses = mutableListOf<SummaryStatus?>()
        if (isRelaxIncluded) {
            heartMuscleStatuses.add(relaxSummary?.evaluatedHealthIndicators?.heartMuscleStatus)
        }
        if (isWarmUpIncluded) {
            heartMuscleStatuses.add(warmUpSummary?.evaluatedHealthIndicators?.heartMuscleStatus)
        }
        if (isTrainingIncluded) {
            heartMuscleStatuses.add(trainingSummary?.evaluatedHealthIndicators?.heartMuscleStatus)
        }
        if (isRecoveryIncluded) {
            heartMuscleStatuses.add(recoverySummary?.evaluatedHealthIndicators?.heartMuscleStatus)
        }
        return getWorstSummaryStatus(*heartMuscleStatuses.toTypedArray())
    }

    /**
     * Gathers arrythmiaRisk the same way as the fitness query.
     */
    @JvmOverloads
    fun getWorstArrythmiaRiskSummaryStatus(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): SummaryStatus? {
        val arrhythmiaRiskStatuses = mutableListOf<SummaryStatus?>()
        if (isRelaxIncluded) {
            arrhythmiaRiskStatuses.add(relaxSummary?.evaluatedHealthIndicators?.arrythmiaRisk)
        }
        if (isWarmUpIncluded) {
            arrhythmiaRiskStatuses.add(warmUpSummary?.evaluatedHealthIndicators?.arrythmiaRisk)
        }
        if (isTrainingIncluded) {
            arrhythmiaRiskStatuses.add(trainingSummary?.evaluatedHealthIndicators?.arrythmiaRisk)
        }
        if (isRecoveryIncluded) {
            arrhythmiaRiskStatuses.add(recoverySummary?.evaluatedHealthIndicators?.arrythmiaRisk)
        }
        return getWorstSummaryStatus(*arrhythmiaRiskStatuses.toTypedArray())
    }

    /**
     * Gathers cardioRisk the same way as the fitness query.
     */
    @JvmOverloads
    fun getWorstCardioRiskSummaryStatus(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): SummaryStatus? {
        val cardioRiskStatuses = mutableListOf<SummaryStatus?>()
        if (isRelaxIncluded) {
            cardioRiskStatuses.add(relaxSummary?.evaluatedHealthIndicators?.cardioRisk)
        }
        if (isWarmUpIncluded) {
            cardioRiskStatuses.add(warmUpSummary?.evaluatedHealthIndicators?.cardioRisk)
        }
        if (isTrainingIncluded) {
            cardioRiskStatuses.add(trainingSummary?.evaluatedHealthIndicators?.cardioRisk)
        }
        if (isRecoveryIncluded) {
            cardioRiskStatuses.add(recoverySummary?.evaluatedHealthIndicators?.cardioRisk)
        }
        return getWorstSummaryStatus(*cardioRiskStatuses.toTypedArray())
    }

    /**
     * Reduced by getWorstCalculatedData, so an hrv whose value is null counts the same as a
     * missing section. Returns null when no included section has a valued hrv.
     */
    @JvmOverloads
    fun getWorstHrv(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): CalculatedDataStructure? {
        val hrvStatuses = mutableListOf<CalculatedDataStructure?>()
        if (isRelaxIncluded) {
            hrvStatuses.add(relaxSummary?.calculatedHealthData?.hrv)
        }
        if (isWarmUpIncluded) {
            hrvStatuses.add(warmUpSummary?.calculatedHealthData?.hrv)
        }
        if (isTrainingIncluded) {
            hrvStatuses.add(trainingSummary?.calculatedHealthData?.hrv)
        }
        if (isRecoveryIncluded) {
            hrvStatuses.add(recoverySummary?.calculatedHealthData?.hrv)
        }
        return getWorstCalculatedData(*hrvStatuses.toTypedArray())
    }

    /**
     * Same gathering as getWorstHrv, reading hrr.
     */
    @JvmOverloads
    fun getWorstHrr(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): CalculatedDataStructure? {
        val hrrStatuses = mutableListOf<CalculatedDataStructure?>()
        if (isRelaxIncluded) {
            hrrStatuses.add(relaxSummary?.calculatedHealthData?.hrr)
        }
        if (isWarmUpIncluded) {
            hrrStatuses.add(warmUpSummary?.calculatedHealthData?.hrr)
        }
        if (isTrainingIncluded) {
            hrrStatuses.add(trainingSummary?.calculatedHealthData?.hrr)
        }
        if (isRecoveryIncluded) {
            hrrStatuses.add(recoverySummary?.calculatedHealthData?.hrr)
        }
        return getWorstCalculatedData(*hrrStatuses.toTypedArray())
    }

    /**
     * Same gathering as getWorstHrv, reading vo2Max.
     */
    @JvmOverloads
    fun getWorstVo2Max(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): CalculatedDataStructure? {
        val vo2MaxStatuses = mutableListOf<CalculatedDataStructure?>()
        if (isRelaxIncluded) {
            vo2MaxStatuses.add(relaxSummary?.calculatedHealthData?.vo2Max)
        }
        if (isWarmUpIncluded) {
            vo2MaxStatuses.add(warmUpSummary?.calculatedHealthData?.vo2Max)
        }
        if (isTrainingIncluded) {
            vo2MaxStatuses.add(trainingSummary?.calculatedHealthData?.vo2Max)
        }
        if (isRecoveryIncluded) {
            vo2MaxStatuses.add(recoverySummary?.calculatedHealthData?.vo2Max)
        }
        return getWorstCalculatedData(*vo2MaxStatuses.toTypedArray())
    }

    /**
     * Same gathering as getWorstHrv, reading restingHr.
     */
    @JvmOverloads
    fun getWorstRestingHr(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): CalculatedDataStructure? {
        val restingHrStatuses = mutableListOf<CalculatedDataStructure?>()
        if (isRelaxIncluded) {
            restingHrStatuses.add(relaxSummary?.calculatedHealthData?.restingHr)
        }
        if (isWarmUpIncluded) {
            restingHrStatuses.add(warmUpSummary?.calculatedHealthData?.restingHr)
        }
        if (isTrainingIncluded) {
            restingHrStatuses.add(trainingSummary?.calculatedHealthData?.restingHr)
        }
        if (isRecoveryIncluded) {
            restingHrStatuses.add(recoverySummary?.calculatedHealthData?.restingHr)
        }
        return getWorstCalculatedData(*restingHrStatuses.toTypedArray())
    }

    /**
     * Same gathering as getWorstHrv, reading maxHr.
     */
    @JvmOverloads
    fun getWorstMaxHr(
            isRelaxIncluded: Boolean = true,
            isWarmUpIncluded: Boolean = true,
            isTrainingIncluded: Boolean = true,
            isRecoveryIncluded: Boolean = true
    ): CalculatedDataStructure? {
        val maxHrStatuses = mutableListOf<CalculatedDataStructure?>()
        if (isRelaxIncluded) {
            maxHrStatuses.add(relaxSummary?.calculatedHealthData?.maxHr)
        }
        if (isWarmUpIncluded) {
            maxHrStatuses.add(warmUpSummary?.calculatedHealthData?.maxHr)
        }
        if (isTrainingIncluded) {
            maxHrStatuses.add(trainingSummary?.calculatedHealthData?.maxHr)
        }
        if (isRecoveryIncluded) {
            maxHrStatuses.add(recoverySummary?.calculatedHealthData?.maxHr)
        }
        return getWorstCalculatedData(*maxHrStatuses.toTypedArray())
    }

    fun getWorstSummaryStatus(vararg summaryStatuses :SummaryStatus?): SummaryStatus? {
        // The search starts at NORMAL, not the first input, and adopts a status only when the
        // current worst is not worse than it. If NORMAL is worse than every input, NORMAL is
        // returned even though it was not passed in.
        var worstStatus: SummaryStatus? = SummaryStatus.NORMAL
        // Tells "no usable input" apart from a NORMAL result; without it, an empty or all-null
        // call would return NORMAL instead of null.
        var itemsEvaluated = false
        summaryStatuses.filterNotNull().forEach { status ->
            itemsEvaluated = true
            // worstStatus is non-null here because it starts at NORMAL and only takes non-null
            // items. Ties also replace, so among equal statuses the last one wins. Example: inputs
            // (null, A) become [A], and A is returned unless NORMAL.isWorseThan(A) holds.
            if (!worstStatus!!.isWorseThan(status)) {
                worstStatus = status
            }
        }

        return if (itemsEvaluated) worstStatus else null
    }

    /**
     * This reducer has no default seed: the first entry with a non-null value starts the search.
     * The result is therefore always one of the inputs, or null when none has a value.
     */
    fun getWorstCalculatedData(vararg calculatedData :CalculatedDataStructure?): CalculatedDataStructure? {
        // Only entries that carry a value take part in the comparison
        var worstStatus: CalculatedDataStructure? =
        calculatedData
            .filterNotNull()
            .find { it.value != null }

        // The loop compares the seed again, first against itself. A later entry replaces the
        // current worst whenever the current one is not worse than it, so ties go to the last
        // valued entry. Example: for entries (null, a with null value, b, c), b is the seed, then
        // c replaces b unless b.isWorseThan(c).
        if (worstStatus != null) {
            calculatedData.forEach { data ->
                if (data != null && data.value != null) {
                    if(!worstStatus!!.isWorseThan(data)) {
                        worstStatus = data
                    }
                }
            }
        }

        return worstStatus
    }

    /**
     * Sections or data blocks that are null are skipped.
     */
    fun filterOutZeroValues() {
        relaxSummary?.calculatedHealthData?.let { filterOutZeroValues(it) }
        warmUpSummary?.calculatedHealthData?.let { filterOutZeroValues(it) }
        trainingSummary?.calculatedHealthData?.let { filterOutZeroValues(it) }
        recoverySummary?.calculatedHealthData?.let { filterOutZeroValues(it) }
    }

    /**
     * Sets to null each of the five fields whose value equals 0.0 exactly, leaving null fields and
     * other values alone. The object is changed, not copied, so every holder of it sees the
     * change, and the calculated-data queries then treat those fields as absent.
     */
    fun filterOutZeroValues(healthData: CalculatedHealthData) {
        if (healthData.hrr?.value == 0.0) {
            healthData.hrr = null
        }
        if (healthData.hrv?.value == 0.0) {
            healthData.hrv = null
        }
        if (healthData.vo2Max?.value == 0.0) {
            healthData.vo2Max = null
        }
        if (healthData.restingHr?.value == 0.0) {
            healthData.restingHr = null
        }
        if (healthData.maxHr?.value == 0.0) {
            healthData.maxHr = null
        }
    }
}
