/*
 * Range labels for each band; a band not supplied stays null.
 */
package com.dralania.dralania.util

data class HealthDataExplanationIntervals(
    val goodInterval: String? = null,
    val averageInterval: String? = null,
    val poorInterval: String? = null
)
