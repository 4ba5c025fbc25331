/*
 * Holds one past activity's values already turned into display text. Every field defaults to null,
 * so partial entries can be built with named arguments.
 */
package com.dralania.dralania.model

data class HistoryPresentationModel(
    val id: String? = null,
    val time: CharSequence? = null,
    val distance: CharSequence? = null,
    val avgPace: CharSequence? = null,
    val altitude: CharSequence? = null,
    val avgHR: CharSequence? = null,
    val calories: CharSequence? = null,
    val cardiacScore: CharSequence? = null,
    val activityType: CharSequence? = null,
    val dateOfActivity: CharSequence? = null
)
