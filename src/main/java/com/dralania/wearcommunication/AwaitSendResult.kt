package com.dralania.wearcommunication

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Coroutine block that waits for the send result and stores it in the given flag.
fun awaitSendResult(success: Ref.BooleanRef, deferred: CompletableDeferred<Boolean>): suspend CoroutineScope.() -> Unit = {
    success.element = deferred.await()
}
