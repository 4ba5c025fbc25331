/*
 * Holds the attached screen and acts as a main-thread coroutine scope tied to that attachment;
 * detaching clears the screen and cancels every coroutine launched since the last attach.
 */
package com.dralania.dralania.ui.common.presentation

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BasePresenter<S> : CoroutineScope {

    var screen: S? = null
        protected set

    private var job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    val isAttached: Boolean get() = screen != null

    open fun attachScreen(view: S) {
        // A cancelled Job cannot be reused, so each attach needs a fresh one.
        this.job = Job()
        this.screen = view
    }

    open fun detachScreen() {
        this.screen = null
        job.cancel()
    }

    protected fun runOnUIThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }
}
