package com.dralania.wearcommunication

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CompletableDeferred

// Completes the pending send result with failure when delivery failed.
class SendFailureListener(private val deferred: CompletableDeferred<Boolean>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        // The exception is dropped, so callers see only false, never the cause.
        deferred.complete(false)
    }
}
