/*
 * Fragment that shows the privacy settings rows and sends taps either to the presenter or to a
 * host listener. The presenter is injected at construction, attached in onStart and detached in
 * onStop, so it loads consent data while the fragment is visible. The rows read presenter.gdprData
 * and do nothing until it has loaded. Account deletion goes through a confirmation dialog, then
 * the presenter, which calls back navigateToLoginFromPrivacySettings on success.
 */
package com.dralania.dralania.ui.settings.privacy

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.consents.ConsentsActivity
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.dialog.DialogButtonCallback

import javax.inject.Inject

class PrivacySettingsFragment : BaseFragmentWithListener<PrivacySettingsFragment.PrivacySettingsFragmentListener>(), PrivacySettingsScreen {

    @Inject
    lateinit var presenter: PrivacySettingsPresenter

    override val analyticsScreenName = "PrivacySettings"

    init {
        // Injecting in init sets the presenter before any lifecycle callback can use it.
        DralaniaApplication.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_privacy_settings, container, false)
        ButterKnife.bind(this, view)

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Each attach starts a new consent load in the presenter, so returning to the fragment
        // reloads gdprData.
        presenter.attachScreen(this)
    }

    override fun onStop() {
        presenter.detachScreen()
        super.onStop()
    }

    @OnClick(R.id.downloadDataRow)
    fun onClickDownloadData() {
        listener.onNavigateToDownloadDataScreen()
    }

    @OnClick(R.id.modifyConsentsRow)
    fun onClickModifyConsents() {
        // gdprData is filled on a background coroutine after attachScreen, so a tap made before it
        // arrives returns without any feedback.
        val gdprData = presenter.gdprData ?: return
        // context is null once the fragment is detached from its activity.
        val context = context ?: return
        val intent = Intent(context, ConsentsActivity::class.java)
        // EXTRA_IS_MODIFY opens the consents screen for editing.
        intent.putExtra("EXTRA_GDPR_DATA", gdprData)
        intent.putExtra("EXTRA_IS_MODIFY", true)
        startActivity(intent)
    }

    @OnClick(R.id.termsRow)
    fun onClickTerms() {
        val gdprData = presenter.gdprData ?: return
        val url = gdprData.termsUrl ?: return
        // The linked page opens outside the app but is still logged as a screen.
        DralaniaAnalytics.logScreenAppeared("TermsAndConditions")
        showUrl(url)
    }

    @OnClick(R.id.privacyRow)
    fun onClickPrivacy() {
        val gdprData = presenter.gdprData ?: return
        val url = gdprData.policyUrl ?: return
        DralaniaAnalytics.logScreenAppeared("PrivacyPolicy")
        showUrl(url)
    }

    @OnClick(R.id.deleteAccountButton)
    fun onClickDeleteAccount() {
        DralaniaAnalytics.logTouched("DeleteAccount")
        // Deletion starts only when the dialog reports index 0. Index 2 only logs the cancel, and
        // any other index is ignored.
        showDialog(getString(R.string.gdpr_delete_account_confirmation_dialog_title),
                getString(R.string.gdpr_delete_account_confirmation_dialog_message),
                getString(R.string.gdpr_delete_button_title),
                getString(R.string.general_cancel),
                object: DialogButtonCallback {
                    override fun onClick(dialog: Dialog, which: Int) {
                        // Button index 0 is the delete button, 2 is the cancel button
                        when (which) {
                            0 -> {
                                DralaniaAnalytics.logTouched("DeleteAccountDelete")
                                // The presenter shows loading and later either reports an error or
                                // calls navigateToLoginFromPrivacySettings.
                                presenter.onDeleteAccount()
                            }
                            2 -> {
                                DralaniaAnalytics.logTouched("DeleteAccountCancel")
                            }
                        }
                    }
                }, false)
    }

    private fun showUrl(url: String) {
        // Callers already return on a null URL, and this check also drops an empty one.
        if (url.isEmpty()) {
            return
        }
        // ACTION_VIEW lets the system pick an app for the URL's scheme, for example a browser for
        // an https link.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun navigateToLoginFromPrivacySettings() {
        // Reached only after the presenter sees DeleteAccountTask finish without error.
        listener.onNavigateToLoginScreen()
    }

    companion object {
        val TAG: String = PrivacySettingsFragment::class.java.simpleName
        fun newInstance(): PrivacySettingsFragment {
            return PrivacySettingsFragment()
        }
    }

    /**
     * Callbacks the host supplies through the base class's listener.
     */
    interface PrivacySettingsFragmentListener {
        fun onNavigateToDownloadDataScreen()
        fun onNavigateToLoginScreen()
    }
}
