/*
 * Shows whether the user is connected to Strava by rendering the results that StravaPresenter
 * pushes back through the StravaScreen methods. The presenter is attached in onStart and detached
 * in onStop, and every start shows loading and asks for a fresh connection check. A connect tap
 * goes to the presenter, which calls connectStrava here, which hands off to the listener.
 * handleStravaCode passes a code on for token exchange. Loading is shown before each presenter
 * request and hidden in refreshUi or showError.
 */
package com.dralania.dralania.ui.settings.strava

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.dialog.DialogButtonCallback

import javax.inject.Inject

class StravaFragment : BaseFragmentWithListener<StravaFragment.StravaFragmentListener>(), StravaScreen {

    override val analyticsScreenName: String = "StravaConnect"
        get() = field

    @BindView(R.id.settings_strava_dralania_logo)
    lateinit var dralaniaLogo: ImageView

    @BindView(R.id.settings_strava_connect_button)
    lateinit var connectButton: Button

    @BindView(R.id.strava_status_info)
    lateinit var statusInfo: TextView

    @BindView(R.id.strava_status_connected)
    lateinit var connectedInfo: TextView

    @Inject
    lateinit var presenter: StravaPresenter

    interface StravaFragmentListener {
        fun onConnectStrava()
    }

    /**
     * Injecting at construction means presenter is set before onStart first uses it.
     */
    init {
        DralaniaApplication.injector.inject(this)
    }


    companion object {
        val TAG: String = StravaFragment::class.java.simpleName!!

        fun newInstance(): StravaFragment {
            return StravaFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_strava, container, false)

        // Binding must follow inflation; touching the lateinit views before onCreateView throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val actionbar = (activity as AppCompatActivity).supportActionBar
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true)
        }
        return view
    }


    override fun onStart() {
        super.onStart()
        // Attach first so the presenter has a screen to report the check result to.
        presenter.attachScreen(this)
        loadStartContent()
    }

    override fun onStop() {
        // Detaching before super.onStop stops results that arrive later from touching this
        // fragment's views.
        presenter.detachScreen()
        super.onStop()
    }

    private fun loadStartContent() {
        showLoading(null)

        presenter.checkIfConnectedToStrava()
    }


    /**
     * INVISIBLE rather than GONE keeps each view's layout space, so the screen does not shift
     * between states.
     */
    override fun refreshUi(isConnected: Boolean) {

        if (isConnected) {
            dralaniaLogo.visibility = View.VISIBLE
            connectedInfo.visibility = View.VISIBLE
            connectButton.visibility = View.INVISIBLE
            statusInfo.text = getString(R.string.settings_strava_connected_title)
        } else {
            dralaniaLogo.visibility = View.INVISIBLE
            connectedInfo.visibility = View.INVISIBLE
            connectButton.visibility = View.VISIBLE
            statusInfo.text = getString(R.string.settings_strava_not_connected_title)

        }

        // Ends the loading started by loadStartContent or handleStravaCode.
        hideLoading()
    }

    /**
     * Called by the presenter; if no listener is set, the tap does nothing.
     */
    override fun connectStrava() {
        listener?.onConnectStrava()
    }


    /**
     * Hides loading before the dialog so a failed request does not leave the spinner running.
     */
    override fun showError() {
        hideLoading()
        showDialog(null, getString(R.string.general_error), getString(R.string.general_retry_button_title),
                getString(R.string.general_back_button_title), DialogButtonCallback { _, which ->
            // Button 0 is the retry button
            if (which == 0) {
                // Retry re-runs the whole start sequence: loading, then a new connection check.
                loadStartContent()
            }
        }, true)
    }


    /**
     * The tap goes through the presenter, so it only reaches connectStrava while the screen is
     * attached.
     */
    @OnClick(R.id.settings_strava_connect_button)
    fun onViewClicked() {
        presenter.connectStrava()


        DralaniaAnalytics.logTouched("ConnectWithStravaButton")
    }

    fun handleStravaCode(code: String) {
        showLoading(null)

        presenter.handleStravaCode(code)
    }
}
