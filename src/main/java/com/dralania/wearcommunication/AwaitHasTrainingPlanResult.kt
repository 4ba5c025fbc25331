/*
 * Suspends the caller until the deferred holds a result, then returns it.
 */
package com.dralania.wearcommunication

import kotlinx.coroutines.CompletableDeferred

internal suspend fun<T> CompletableDeferred<T>.awaitHasTrainingPlanResult() = await()
