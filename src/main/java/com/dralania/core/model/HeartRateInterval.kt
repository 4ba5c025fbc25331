/*
 * Heart-rate interval with a required upper bound and an optional lower bound.
 */
package com.dralania.core.model

data class HeartRateInterval(
    val from: Int?,
    val to: Int
)
