/*
 * Holds one activity state with an optional time and a timestamp that defaults to zero.
 */
package com.dralania.core.model

data class ActivityStateRecord(
    var state: ActivityState? = null,
    var time: Int? = null,
    var timestamp: Long = 0
)
