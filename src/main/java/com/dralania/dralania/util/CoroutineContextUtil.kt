/*
 * Exposes a coroutine dispatcher backed by the shared activity executor, so coroutines launched on
 * databaseContext run on its threads.
 */
package com.dralania.dralania.util

import com.dralania.core.util.ExecutorUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class CoroutineContextUtil {

    companion object {
        @JvmStatic
        val databaseContext: CoroutineDispatcher = ExecutorUtil.ACTIVITY_EXECUTOR.asCoroutineDispatcher()
    }

}
