/*
 * Holds the four summary statuses of the health-records row as a Listable list item; each one is
 * nullable and defaults to null.
 */
package com.dralania.dralania.ui.history.details

import com.dralania.core.model.SummaryStatus
import com.dralania.dralania.ui.common.adapter.Listable

data class RunHealthRecordsPresentationModel(
        var fitnessSummaryStatus: SummaryStatus? = null,
        var heartMusclesSummaryStatus: SummaryStatus? = null,
        var arrithmyaRiskSummaryStatus: SummaryStatus? = null,
        var cardioRiskSummaryStatus: SummaryStatus? = null) : Listable
