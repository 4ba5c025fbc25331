/*
 * Carries one activity's preformatted display text for the history list. HistoryAdapter renders it
 * as an ACTIVITY row, and its summary status and weather icon code may be null.
 */
package com.dralania.dralania.ui.history

import com.dralania.core.model.SummaryStatus
import com.dralania.dralania.ui.common.adapter.Listable

data class ActivityPresentationModel(

        var id: String,
        var titleLabel: String,
        var distanceValueAndUnit: String,
        var paceValueAndUnit: String,
        var altitudeValueAndUnit: String,
        var dateValue: String,
        var summaryStatus: SummaryStatus?,
        var weatherIconCode: String?
) : Listable
