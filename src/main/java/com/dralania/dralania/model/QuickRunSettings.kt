package com.dralania.dralania.model

/**
 * Represents the quick run settings.
 * @property type the type of quick run.
 * @property duration the duration selected.
 * @property distance the distance selected.
 * @property intensity the intensity value selected.
 * @property training the selected training value.
 * @property environment the selected environment value.
 */
data class QuickRunSettings(
    var type: Type,
    var duration: Double?,
    var distance: Double?,
    var intensity: Int?,
    var training: Int,
    var environment: Int
) {

    /**
     * To represent the type of quick run.
     */
    enum class Type {
        /**
         * Only duration, distance and intensity may be null. Training and environment always need
         * a value, whatever the type.
         */
        FREE,
        DURATION,
        DISTANCE
    }
}
