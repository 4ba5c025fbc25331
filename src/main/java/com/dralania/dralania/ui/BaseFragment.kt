/*
 * Base fragment with the same coroutine, analytics and loading-overlay duties as the base
 * activity, plus task engine wiring and global error handling. The SupervisorJob is replaced on
 * every start and cancelled on stop, while the TaskEngineHolder runs only between resume and
 * pause. The overlay is attached to the fragment's own root view, and isLoading tracks whether it
 * was requested. onTaskGlobalError turns unknown-host and socket-timeout task errors into a
 * no-internet dialog after hiding the overlay.
 */
package com.dralania.dralania.ui

import android.content.Context
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.dralania.dralania.R
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.worker.TaskErrorCodes
import hu.axolotl.tasklib.GlobalError
import hu.axolotl.tasklib.android.TaskEngineHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment : BaseDialogHandlerFragment(), BaseScreen, CoroutineScope {

    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
        /**
         * Read anew by the coroutineContext getter on each launch, so the job assigned in onStart
         * takes effect.
         */
        protected var job: Job = SupervisorJob()

    /**
     * Required here, unlike in the activity, so every fragment logs appear and disappear events.
     */
    protected abstract val analyticsScreenName: String

    protected var isLoading = false

    private var progressView: View? = null

    /**
     * Started in onResume and stopped in onPause.
     */
    private val holder = TaskEngineHolder(this)

    override fun onStart() {
        super.onStart()
        // Always a fresh job, even if the previous one was never cancelled.
        job = SupervisorJob()
        DralaniaAnalytics.logScreenAppeared(analyticsScreenName)
    }

    override fun onStop() {
        super.onStop()
        DralaniaAnalytics.logScreenDisappeared(analyticsScreenName)
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        holder.start()
    }

    override fun onPause() {
        super.onPause()
        holder.stop()
    }

    /**
     * Needs the fragment's root view to be a ViewGroup; otherwise, or with no view, nothing
     * happens and isLoading stays as it was.
     */
    override fun showLoading(message: String?) {
            view?.let { view ->
            if (view !is ViewGroup) {
                return@let
            }
            isLoading = true
            if (progressView == null) {
                progressView = LayoutInflater.from(context).inflate(R.layout.view_progress, view, false)
                progressView?.run {
                    // Consume all touches so the screen below is blocked while loading
                    setOnTouchListener { _, _ -> true }
                    message?.let { findViewById<TextView>(R.id.progressMessageTextView).text = it }
                    view.addView(this)
                }
            } else {
                // A repeated call keeps the existing overlay and only replaces its message when
                // one is given.
                message?.let { progressView?.findViewById<TextView>(R.id.progressMessageTextView)?.text = it }
            }
        }

    }

    /**
     * With no view, isLoading is left unchanged.
     */
    override fun hideLoading() {
        view?.let { view ->
            isLoading = false
            if (view is ViewGroup && progressView != null) {
                view.removeView(progressView)
                progressView = null
            }
        }
    }

    fun hideSoftInput(windowToken: IBinder) {
        activity?.let { activity ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Any other error code returns false and shows nothing.
     */
    protected fun onTaskGlobalError(error: GlobalError): Boolean {
        // Returning true tells the caller the error was handled.
        when (error.errorCode) {
            TaskErrorCodes.NETWORK_UNKNOWN_HOST -> {
                Log.d(TAG, "onTaskGlobalError: UnknownHost")
                showNoInternet()
                return true
            }
            TaskErrorCodes.NETWORK_SOCKET_TIMEOUT -> {
                Log.d(TAG, "onTaskGlobalError: SocketTimeout")
                showNoInternet()
                return true
            }
        }
        return false
    }

    /**
     * The overlay is removed first so the dialog is not left behind a blocked screen.
     */
    private fun showNoInternet() {
        hideLoading()
        showOkDialog(getString(R.string.general_network_error_text), getString(R.string.general_no_internet_error), null, true)

    }

    override fun showNetworkError() {
        showOkDialog(
            getString(R.string.general_error),
            getString(R.string.general_network_error_text),
            null,
            true
        )
    }

    companion object {
        val TAG = BaseFragment::class.java.simpleName
    }

}
