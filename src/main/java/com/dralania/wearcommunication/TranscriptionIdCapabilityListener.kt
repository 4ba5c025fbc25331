/*
 * Resolves the shared deferred with the first nearby node from a capability lookup, or null.
 */
package com.dralania.wearcommunication

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

internal class TranscriptionIdCapabilityListener(
    private val deferred: CompletableDeferred<Node?>,
) : OnSuccessListener<CapabilityInfo> {

    override fun onSuccess(info: CapabilityInfo?) {
        // Null info, an empty node set or no nearby node all give null.
        val nearbyNode = info?.nodes?.firstOrNull { it.isNearby }
        Timber.i("Success! Nearby node id: ${nearbyNode?.id}")
        // Completes even with null, so awaiting callers resume.
        deferred.complete(nearbyNode)
    }
}
