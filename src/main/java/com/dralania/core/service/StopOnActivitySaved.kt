package com.dralania.core.service

/**
 * A lambda function to give the listener the information, that the activity has been saved.
 */
internal class StopOnActivitySaved(private val activityId: String) : (TrackingServiceListener) -> Unit {

    /**
     * Every listener receives the id captured when this was constructed.
     */
    override fun invoke(listener: TrackingServiceListener) {
        listener.onActivitySaved(activityId)
    }
}
