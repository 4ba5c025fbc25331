package com.dralania.core.service

/**
 * A lambda function that just notifies the listener that the activity has been deleted.
 */
internal object StopOnActivityDeleted : (TrackingServiceListener) -> Unit {
    /**
     * This holds no state, so one shared object serves every notification.
     */
    override fun invoke(listener: TrackingServiceListener) {
        listener.onActivityDeleted()
    }
}
