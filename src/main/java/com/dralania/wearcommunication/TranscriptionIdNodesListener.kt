/*
 * Picks the first nearby node from a node-list result and completes the shared deferred with it.
 */
package com.dralania.wearcommunication

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wearable.Node
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

internal class TranscriptionIdNodesListener(private val deferred: CompletableDeferred<Node?>) :
    OnSuccessListener<List<Node>> {
    override fun onSuccess(nodes: List<Node>?) {
        // Null or empty lists, or lists without nearby nodes, yield null.
        val nearbyNode = nodes?.firstOrNull { it.isNearby }
        Timber.i("Success! Nearby node id: ${nearbyNode?.id}")
        // Completes with null too.
        deferred.complete(nearbyNode)
    }
}
