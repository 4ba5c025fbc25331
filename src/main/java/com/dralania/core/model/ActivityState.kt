/*
 * Lists the phases an activity can be in, with Gson names equal to the constant names.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

enum class ActivityState {
    @SerializedName("RELAX")
    RELAX,

    @SerializedName("WARM_UP")
    WARM_UP,

    @SerializedName("TRAINING")
    TRAINING,

    @SerializedName("RECOVERY")
    RECOVERY,

    @SerializedName("COOL_DOWN")
    COOL_DOWN,

    @SerializedName("FINISHED")
    FINISHED,

    @SerializedName("PAUSED")
    PAUSED;

    companion object {
        fun fromString(value: String?): ActivityState? {
            if (value == null) {
                return null
            }

            for (state in values()) {
                if (state.name == value) {
                    return state
                }
            }

            // The loop matches names exactly and case-sensitively, so null, "paused" or any other
            // unknown name returns null.
            return null
        }
    }
}
