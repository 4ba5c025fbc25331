/*
 * Adds task execution to the presenter lifecycle through a TaskEngineHolder that is started on
 * attach and stopped on detach. Tasks can run with a listener, without one, or from a coroutine
 * that suspends until the task reports its result.
 */
package com.dralania.dralania.ui.common.presentation

import hu.axolotl.tasklib.InlineTaskListener
import hu.axolotl.tasklib.android.TaskEngineHolder
import hu.axolotl.tasklib.base.BaseTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

abstract class TaskPresenter<S> : BasePresenter<S>() {
    private val holder: TaskEngineHolder = TaskEngineHolder(this)

    protected fun <T, U> executeTask(task: BaseTask<T, U>, listener: InlineTaskListener<T, U>) {
        holder.executeTask(task, listener)
    }

    protected fun <T, U> executeTask(task: BaseTask<T, U>) {
        Timber.i("TASK: ${task.javaClass.name}")
        holder.executeTask(task)
    }

    suspend fun <T, U> executeTaskSuspending(task: BaseTask<T, U>): BaseTask<T, U> {
        Timber.i("TASK: ${task.javaClass.name}")
        // Resumes with the task passed in rather than the listener's t argument.
        return suspendCoroutine { continuation ->
            holder.executeTask(task, object : InlineTaskListener<T, U> {
                override fun onTaskResult(t: BaseTask<T, U>) {
                    continuation.resume(task)
                }
            })
        }
    }

    override fun attachScreen(view: S) {
        super.attachScreen(view)
        holder.start()
    }

    override fun detachScreen() {
        // Stops the holder first, while the screen is still set.
        holder.stop()
        super.detachScreen()
    }

}
