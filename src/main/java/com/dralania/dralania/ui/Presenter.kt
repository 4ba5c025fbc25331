package com.dralania.dralania.ui

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Base class for layout of activities, fragments and services.
 * Initializes things with a given context and detaching those same things.
 *
 * @param <S> A global screen with logic. ex: Fragment, Activity, Service etc.
 */
abstract class Presenter<S> : CoroutineScope {

    private var job: Job = Job()
    /**
     * The getter reads job on every access, so coroutines launched after a reattach use the new
     * Job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    protected var screen: S? = null

    /**
     * Called when the Activity, Fragment, Service etc. is attached.
     * Initialize things.
     */
    open fun attachScreen(screen: S) {
        // A cancelled Job cannot start new children, so each attach needs a fresh Job after the
        // last detach cancelled the old one.
        job = Job()
        this.screen = screen
    }

    /**
     * Called on detach. Reset everything here and set the Screen to null.
     */
    open fun detachScreen() {
        screen = null

        // Cancel the job and all its children
        job.cancel()
    }

    /**
     * Switch the thread to run UI tasks
     */
    protected fun runOnUIThread(block: () -> Unit) {
        // The block is always queued, even when called on the main thread, so it runs after the
        // current work.
        Handler(Looper.getMainLooper()).post { block() }
    }
}
