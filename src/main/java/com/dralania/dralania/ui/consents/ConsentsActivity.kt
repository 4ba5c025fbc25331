/*
 * Shows a list of consents for review, either as a first-run step or as a modify screen chosen by
 * an intent extra, and leaves every decision to an injected presenter. onCreate reads the intent
 * extras, builds the adapter and gives the presenter its starting state. onStart attaches the
 * screen and onStop detaches it. The presenter then calls back through the ConsentsScreen methods
 * to open links, show delete-account dialogs or move on, and every navigation method finishes this
 * activity.
 */
package com.dralania.dralania.ui.consents

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.model.GdprData
import com.dralania.core.model.LoginRequest
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.login.LoginActivity
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.dralania.dralania.util.dialog.DialogUtil
import java.io.Serializable
import javax.inject.Inject

class ConsentsActivity : BaseActivity(), ConsentsScreen {

  override val analyticsScreenName: String get() = "Consents"

  @Inject lateinit var presenter: ConsentsPresenter
  @BindView(R.id.containerView) lateinit var containerView: ConstraintLayout
  @BindView(R.id.consentsRecyclerView) lateinit var consentsRecyclerView: RecyclerView

  /**
   * Reads the intent on each call; a missing extra gives false, which selects the first-run look.
   */
  private fun isModify() = intent.getBooleanExtra(EXTRA_IS_MODIFY, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme has to be set before super.onCreate so that the modify flow inflates its views
    // with the main theme.
    if (isModify()) {
      setTheme(R.style.AppTheme_Main)
    }
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_consents)
    // Injection and binding must run before the code below uses presenter, containerView and
    // consentsRecyclerView.
    DralaniaApplication.injector.inject(this)
    ButterKnife.bind(this)

    if (isModify()) {
      containerView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_default))
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
    } else {
      containerView.setBackgroundResource(R.drawable.bg_login_blurred)
    }

    consentsRecyclerView.setHasFixedSize(true)
    consentsRecyclerView.layoutManager = LinearLayoutManager(this)
    // With no item animator, rows redraw in place with no change animation when the adapter
    // updates them.
    consentsRecyclerView.itemAnimator = null

    // If the extra is missing or is not a GdprData, the safe cast gives null, so no adapter is set
    // and the presenter's fields are left unassigned.
    val gdprData = intent.getSerializableExtra(EXTRA_GDPR_DATA) as? GdprData
    gdprData?.let {
      consentsRecyclerView.adapter = ConsentsAdapter(it.consents, layoutInflater, presenter, isModify())
      presenter.gdprData = it
      // loginRequest may be null, and hasAccount and isFromSplash default to false when their
      // extras are absent.
      presenter.loginRequest = intent.getSerializableExtra(EXTRA_LOGIN_REQUEST) as? LoginRequest
      presenter.hasAccount = intent.getBooleanExtra(EXTRA_HAS_ACCOUNT, false)
      presenter.isFromSplash = intent.getBooleanExtra(EXTRA_IS_FROM_SPLASH, false)
    }
  }

  override fun onStart() {
    super.onStart()

    // Pairs with detachScreen in onStop, which runs before super.onStop.
    presenter.attachScreen(this)
  }

  override fun onStop() {
    presenter.detachScreen()

    super.onStop()
  }

  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  override fun showUrl(url: String) {
    // An empty url does nothing; any other url goes to ACTION_VIEW, so the system picks an app to
    // open it.
    if (url.isEmpty()) return

    val webpage = Uri.parse(url)
    val webIntent = Intent(Intent.ACTION_VIEW, webpage)
    startActivity(webIntent)
  }

  override fun navigateToSettingsScreen() {
    // Passes the GDPR data and the accept timestamp on to the settings screen; each safe cast puts
    // null if its value is not Serializable.
    startActivity(SettingsActivity.getFirstStartIntent(this).apply {
      putExtra(EXTRA_GDPR_DATA, presenter.gdprData as? Serializable)
      putExtra(EXTRA_ACCEPT_CONSENTS_TIMESTAMP, presenter.acceptTimestamp as? Serializable)
    })
    finish()
  }

  override fun navigateToMainScreen() {
    startActivity(Intent(this, MainActivity::class.java))
    finish()
  }

  override fun navigateToLoginScreen() {
    startActivity(Intent(this, LoginActivity::class.java))
    finish()
  }

  override fun navigateBack() {
    finish()
  }

  override fun showConsentsNeededDialog() {
    // Both dialogs share a title and buttons and differ only in message and analytics tags; the
    // delete button hands off to presenter.onDeleteAccount without dismissing the dialog here.
    showDialog(
        getString(R.string.gdpr_delete_account_dialog_title),
        getString(R.string.gdpr_consents_withrawn_dialog_message),
        getString(R.string.general_no),
        getString(R.string.gdpr_delete_button_title),
        object : DialogButtonCallback {
          // A which value that matches neither constant does nothing.
          override fun onClick(dialog: Dialog, which: Int) {
            // 0 is the positive button ("No"), 2 the negative one ("Delete"), as DialogUtil numbers them
            when (which) {
              DialogUtil.POSITIVE -> {
                DralaniaAnalytics.logTouched("WithdrawConsentsNo")
                dialog.dismiss()
              }
              DialogUtil.NEGATIVE -> {
                DralaniaAnalytics.logTouched("WithdrawConsentsDelete")
                presenter.onDeleteAccount()
              }
            }
          }
        },
        false)
  }

  override fun showDeclineDialog() {
    showDialog(
        getString(R.string.gdpr_delete_account_dialog_title),
        getString(R.string.gdpr_decline_terms_dialog_message),
        getString(R.string.general_no),
        getString(R.string.gdpr_delete_button_title),
        object : DialogButtonCallback {
          override fun onClick(dialog: Dialog, which: Int) {
            // 0 is the positive button ("No"), 2 the negative one ("Delete"), as DialogUtil numbers them
            when (which) {
              DialogUtil.POSITIVE -> {
                DralaniaAnalytics.logTouched("DeclineDialogNo")
                dialog.dismiss()
              }
              DialogUtil.NEGATIVE -> {
                DralaniaAnalytics.logTouched("DeclineDialog")
                presenter.onDeleteAccount()
              }
            }
          }
        },
        false)
  }

  /**
   * Keys that callers use to build this activity's intent; the first and last are also reused for
   * the settings hand-off.
   */
  companion object {
    const val EXTRA_GDPR_DATA = "EXTRA_GDPR_DATA"
    const val EXTRA_LOGIN_REQUEST = "EXTRA_LOGIN_REQUEST"
    const val EXTRA_HAS_ACCOUNT = "EXTRA_HAS_ACCOUNT"
    const val EXTRA_IS_MODIFY = "EXTRA_IS_MODIFY"
    const val EXTRA_IS_FROM_SPLASH = "EXTRA_IS_FROM_SPLASH"
    const val EXTRA_ACCEPT_CONSENTS_TIMESTAMP = "EXTRA_ACCEPT_CONSENTS_TIMESTAMP"
  }
}
