package com.dralania.core.service

/**
 * A lambda function that just notifies the listener that the activity is now being saved.
 */
internal object StopOnSavingActivity : (TrackingServiceListener) -> Unit {
    /**
     * This holds no state, so one shared object serves every notification.
     */
    override fun invoke(listener: TrackingServiceListener) {
        listener.onSavingActivity()
    }
}
