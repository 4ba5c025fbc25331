/*
 * Runs the data-download settings screen, which has a description, a download button and a
 * pending-request notice. It shows either the button or the notice, never both. The presenter is
 * attached in onStart and detached in onStop. Button clicks go to the presenter, which calls back
 * through the DownloadDataScreen methods to switch views.
 */
package com.dralania.dralania.ui.settings.privacy.downloaddata

import android.os.Build
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.v7.app.AppCompatActivity
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragment
import com.dralania.dralania.ui.common.view.show
import com.dralania.dralania.util.DralaniaAnalytics

import javax.inject.Inject

class DownloadDataFragment : BaseFragment(), DownloadDataScreen {

    @Inject
    lateinit var presenter: DownloadDataPresenter

    @BindView(R.id.descriptionTextView)
    lateinit var descriptionTextView: TextView

    @BindView(R.id.downloadButton)
    lateinit var downloadButton: MaterialButton

    @BindView(R.id.downloadPendingTextView)
    lateinit var downloadPendingTextView: TextView

    override val analyticsScreenName = "DownloadData"

    init {
        // Injection runs at construction, so presenter is set before onStart attaches it.
        DralaniaApplication.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_download_data, container, false)
        // Binding must follow inflation and come before any use of the bound views below.
        ButterKnife.bind(this, view)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // justificationMode exists only from API 26 (Oreo), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            descriptionTextView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
    }

    override fun onStop() {
        // Detaching here pairs with the attach in onStart, so each visible period attaches exactly
        // once.
        presenter.detachScreen()
        super.onStop()
    }

    @OnClick(R.id.downloadButton)
    fun onClickDownload() {
        // Logs the touch under this screen's analytics name before asking the presenter to request
        // the download.
        DralaniaAnalytics.logTouched(analyticsScreenName)
        presenter.onClickDownloadData()
    }

    override fun showDownloadPendingDialog() {
        showOkDialog(
                getString(R.string.gdpr_download_data_dialog_title),
                getString(R.string.gdpr_download_data_dialog_message),
                null,
                true)

        // After a successful request, swaps the button for the notice without the alpha reset that
        // showPendingDownload uses.
        downloadButton.visibility = View.GONE
        downloadPendingTextView.visibility = View.VISIBLE
    }

    override fun showPendingDownload(show: Boolean) {
        if (show) {
            downloadButton.visibility = View.GONE
            // Alpha is zeroed before the view is made visible, so it starts transparent when
            // show() runs. The else branch does the same for the button.
            downloadPendingTextView.alpha = 0f
            downloadPendingTextView.visibility = View.VISIBLE
            downloadPendingTextView.show()
        } else {
            downloadPendingTextView.visibility = View.GONE
            downloadButton.alpha = 0f
            downloadButton.visibility = View.VISIBLE
            downloadButton.show()
        }
    }

    companion object {
        val TAG = DownloadDataFragment::class.java.simpleName!!

        fun newInstance() = DownloadDataFragment()
    }
}
