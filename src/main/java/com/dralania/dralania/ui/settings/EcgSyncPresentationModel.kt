/*
 * Holds the sync screen's state, whether the change animates, and a progress value. Each state
 * supplies its own animation length.
 */
package com.dralania.dralania.ui.settings

data class EcgSyncPresentationModel(
        val state: State,
        val animated: Boolean = true,
        val progress: Float = 0f) {
    enum class State {
        CONNECTING {
            override fun getAnimationLength() = 600
        },
        CONNECTION_FAILURE {
            override fun getAnimationLength() = 2600
        },
        CONNECTED {
            override fun getAnimationLength() = 1900
        },
        SYNCING {
            // SYNCING is the only state whose animation length is zero.
            override fun getAnimationLength() = 0
        },
        SYNC_SUCCESS {
            override fun getAnimationLength() = 1900
        },
        SYNC_FAILURE {
            override fun getAnimationLength() = 2600
        };

        abstract fun getAnimationLength(): Int
    }
}
