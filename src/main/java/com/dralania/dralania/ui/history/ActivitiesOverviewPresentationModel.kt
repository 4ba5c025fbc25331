/*
 * Holds preformatted summary text as separate value and unit strings, usable wherever a Listable
 * is expected.
 */
package com.dralania.dralania.ui.history

import com.dralania.dralania.ui.common.adapter.Listable

/**
 * Only total time joins value and unit, as a CharSequence.
 */
data class ActivitiesOverviewPresentationModel(

        var totalDistanceValue : String,
        var totalDistanceUnit: String,
        var numberOfRunsValue: String,
        var numberOfRunsUnit: String,
        var paceValue: String,
        var paceUnit: String,
        var maximumHeartRateValue: String,
        var maximumHeartRateUnit: String,
        var totalTimeValueAndUnit: CharSequence,
        var altitudeValue: String,
        var altitudeUnit: String

) : Listable
