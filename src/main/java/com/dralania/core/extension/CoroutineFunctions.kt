package com.dralania.core.extension

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

public fun <T> CoroutineScope.runBlockingWithContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): CompletableDeferred<T> {
    val deferred: CompletableDeferred<T> = CompletableDeferred()
    launch(context){
        // Blocks a thread of context until block returns, so the launched job ends only after
        // that. A failing block fails the deferred too, so no awaiting caller waits forever.
        runBlocking {
            try {
                deferred.complete(block())
            } catch (e: Throwable) {
                deferred.completeExceptionally(e)
                throw e
            }
        }
    }
    return deferred
}

/**
 * The same, with the scope passed first: runBlockingWithContext(scope, context) { … }.
 */
@JvmName("runBlockingWithScopeAndContext")
public fun <T> runBlockingWithContext(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): CompletableDeferred<T> = scope.runBlockingWithContext(context, block)

public suspend inline fun <T> CompletableDeferred<T>.awaitWithCancellationCheck(): T =
    try {
        await()
    } catch (exception: CancellationException) {
        // Cancelling the awaiting coroutine also cancels the deferred; the rethrow keeps the
        // cancellation propagating.
        cancel()
        throw exception
    }
