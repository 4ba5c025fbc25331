/*
 * Holds a user's changeable preferences for syncing, vibration, wearables, music player and audio
 * guide.
 */
package com.dralania.core.model

/* User Settings Data */

data class LocalUserSettings(
    var syncType: SyncType,
    var needVibration: Boolean,
    var hasAndroidWear: Boolean,
    var isWearEnabled: Boolean,
    var musicPlayerType: MusicPlayerType,
    var isAudioGuideEnabled: Boolean
) {
    /**
     * The three choices for when syncing may happen.
     */
    enum class SyncType {
        ALWAYS, WIFI_ONLY, MANUALLY
    }
}
