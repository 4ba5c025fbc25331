/*
 * Suspends until the deferred node arrives and stores it, possibly null, in the reference.
 */
package com.dralania.wearcommunication

import com.google.android.gms.wearable.Node
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend fun Ref.ObjectRef<Node?>.awaitTranscriptionNode(deferred: CompletableDeferred<Node?>) {
    // Assignment happens only after await resumes.
    element = deferred.await()
}
