/*
 * Holds the changeable display state of one health-data list item: a title, an optional value with
 * unit and summary status, and an explanation that can be expanded.
 */
package com.dralania.dralania.ui.history.details.healthdata

import com.dralania.core.model.SummaryStatus
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.util.HealthDataExplanationIntervals

/**
 * Fields are var so a listed item can change in place, such as toggling isExpanded.
 */
data class HealthDataPresentationModel(
    var title: String,
    var isTitleBold: Boolean = false,
    var value: String? = null,
    var unit: String? = null,
    var summaryStatus: SummaryStatus? = null,
    var explanation: CharSequence? = null,
    var explanationIntervals: HealthDataExplanationIntervals? = null,
    var isExpanded: Boolean = false,
    var expandAnimated: Boolean = false
) : Listable
