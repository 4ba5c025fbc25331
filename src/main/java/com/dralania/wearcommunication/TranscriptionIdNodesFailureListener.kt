/*
 * Turns a failed node-list request into a null result on the shared deferred.
 */
package com.dralania.wearcommunication

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.wearable.Node
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

internal class TranscriptionIdNodesFailureListener(private val deferred: CompletableDeferred<Node?>) :
    OnFailureListener {
    override fun onFailure(it: Exception) {
        Timber.e("Failure")
        // Callers see null, the same as when no nearby node exists.
        deferred.complete(null)
    }
}
