/*
 * Base activity that ties a coroutine scope to the start and stop cycle, logs screen appear and
 * disappear events when a screen name is set, and shows a touch-blocking progress overlay.
 * Coroutines launched from it run on the main thread under a SupervisorJob, so one failing child
 * does not cancel its siblings. onStop cancels the job and onStart replaces it once cancelled.
 * showLoading and hideLoading share progressView, adding it to and removing it from the window's
 * content view.
 */
package com.dralania.dralania.ui

import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.dralania.R
import com.dralania.dralania.util.DralaniaAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : BaseDialogHandlerActivity(), BaseScreen, CoroutineScope {

    /**
     * The getter reads job on each access, so the replacement made in onStart is picked up by
     * later launches.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
    private var job: Job = SupervisorJob()

    /**
     * Left null, no analytics events are logged for the screen.
     */
    protected open val analyticsScreenName: String? = null

    protected var progressView: View? = null

    override fun onStart() {
        super.onStart()
        // A cancelled job cannot take new children, so a start after a stop makes a fresh one;
        // otherwise launches after a stop and start would never run.
        if (!job.isActive) job = SupervisorJob()
        analyticsScreenName?.let { DralaniaAnalytics.logScreenAppeared(it) }
    }

    override fun onStop() {
        super.onStop()
        analyticsScreenName?.let { DralaniaAnalytics.logScreenDisappeared(it) }
        job.cancel()
    }

    override fun getDefaultDialogStyle(): Int? {
        return R.style.DralaNiaDialogStyle
    }

    /**
     * A call while the overlay is already shown does nothing, so its message is not changed.
     */
    override fun showLoading(message: String?) {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        if (progressView == null) {
            progressView = layoutInflater.inflate(R.layout.view_progress, contentView, false)
            progressView?.run {
                // Consume all touches so the screen below is blocked while loading
                setOnTouchListener { _, _ -> true }
                message?.let { findViewById<TextView>(R.id.progressMessageTextView).text = it }
                contentView.addView(this)
            }
        }
    }

    /**
     * Does nothing when no overlay is showing, so it may be called more than once.
     */
    override fun hideLoading() {
        if (progressView != null) {
            val contentView = findViewById<ViewGroup>(android.R.id.content)
            contentView.removeView(progressView)
            progressView = null
        }
    }

    protected fun findFragmentByTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    override fun showNetworkError() {
        showOkDialog(
            getString(R.string.general_error),
            getString(R.string.general_network_error_text),
            null,
            true
        )
    }

}
