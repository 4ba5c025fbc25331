/*
 * Signs a user in through Facebook or Google and passes the resulting token to the injected
 * presenter, which in turn calls back to open the settings or consents screen or to report
 * failure. onCreate injects, binds views, wires both sign-in SDKs and then tries a silent login
 * with any token either SDK has cached, before onStart attaches the screen to the presenter. The
 * screen stays attached to the presenter only between onStart and onStop. Google sign-in results
 * come back through onActivityResult under a private request code, and every other result is
 * handed to the Facebook callback manager, which calls onSuccess, onCancel or onError.
 */
package com.dralania.dralania.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.dralania.core.model.GdprData
import com.dralania.core.model.LoginRequest
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.consents.ConsentsActivity
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.util.DralaniaAnalytics
import java.io.Serializable
import java.util.Arrays
import javax.inject.Inject
import timber.log.Timber

class LoginActivity : BaseActivity(), LoginScreen, FacebookCallback<LoginResult> {


    @BindView(R.id.facebookLoginButton)
    lateinit var facebookLoginButton: LoginButton

    @BindView(R.id.googleLoginButton)
    lateinit var googleLoginButton: Button

    @Inject
    lateinit var presenter: LoginPresenter

    private var callbackManager: CallbackManager? = null

    private var googleSignInClient: GoogleSignInClient? = null

    private var isChecked: Boolean = false
    override val analyticsScreenName: String = "Login"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection must come before checkLoggedIn, which uses the presenter.
        DralaniaApplication.injector.inject(this)
        // Binding must come before the setup calls, which read the lateinit buttons and would
        // throw if they were still unset.
        ButterKnife.bind(this)

        setupFacebookLogin()

        setupGoogleLogin()

        checkLoggedIn()

        isChecked = false
    }

    override fun onStart() {
        super.onStart()
        presenter
                .attachScreen(this)
    }

    override fun onStop() {
        presenter
                .detachScreen()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 is treated as Google; anything else, including the Facebook login
        // flow, goes to the callback manager registered in setupFacebookLogin.
        if (requestCode == RESULT_CODE_GOOGLE_LOGIN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleLoginResult(task)
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    @OnClick(R.id.googleLoginButton)
    fun onClickGoogleLoginButton() {
        // The client is null only before setupGoogleLogin runs; the analytics event is logged
        // either way.
        googleSignInClient?.let {
            startActivityForResult(it.signInIntent, RESULT_CODE_GOOGLE_LOGIN)
        }
        DralaniaAnalytics
                .logTouched("GoogleLoginButton")

    }

    /**
     * The Facebook LoginButton starts its own login flow, so this handler only logs the tap.
     */
    @OnClick(R.id.facebookLoginButton)
    fun onClickFacebookLoginButton() {
        DralaniaAnalytics
                .logTouched("FacebookLoginButton")
    }

    override fun showLoginFailed() {
        showOkDialog(getString(R.string.general_network_error_text),
                getString(R.string.login_error_dialog_text),
                null,
                true)
    }

    override fun navigateToSettingsScreen() {
        startActivity(SettingsActivity.getFirstStartIntent(this))
        finish()
    }

    /**
     * These extra keys are the contract with ConsentsActivity; loginRequest may be null. Finishing
     * keeps Back from returning to login.
     */
    override fun navigateToConsentsScreen(gdprData: GdprData, loginRequest: LoginRequest?, hasAccount: Boolean) {
        val intent = Intent(this, ConsentsActivity::class.java)

        intent
                .putExtra("EXTRA_GDPR_DATA", gdprData as Serializable)

        intent.putExtra("EXTRA_LOGIN_REQUEST", loginRequest as Serializable?)

        intent
                .putExtra("EXTRA_HAS_ACCOUNT", hasAccount)

        startActivity(intent)
        finish()
    }

    /**
     * A result with a missing or empty token is silently ignored, with no dialog.
     */
    override fun onSuccess(loginResult: LoginResult?) {
        if (loginResult != null
                && loginResult.accessToken != null && !TextUtils.isEmpty(loginResult
                        .accessToken.token)) {
            val accessToken = loginResult.accessToken.token
            presenter.loginViaFacebook(accessToken)
        }
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        showOkDialog(getString(R.string.general_network_error_text),
                getString(R.string.login_error_dialog_text),
                null,
                true)
    }

    private fun setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()

        // Passing null for all four positions removes every compound drawable from the button.
        facebookLoginButton
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null)

        facebookLoginButton
                .setReadPermissions(FACEBOOK_READ_PERMISSIONS)

        facebookLoginButton
                .registerCallback(callbackManager, this)
    }

    /**
     * Requesting an ID token with the client id is what makes GoogleSignInAccount.idToken
     * non-null; without it the Google paths would never reach the presenter.
     */
    private fun setupGoogleLogin() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_client_id))
                .build()

        googleSignInClient = GoogleSignIn
                .getClient(this, gso)
    }

    private fun checkLoggedIn() {
        val accessToken = AccessToken.getCurrentAccessToken()

        val account = GoogleSignIn
                .getLastSignedInAccount(this)

        // A cached Facebook token wins over a cached Google account. A Google account without an
        // idToken, or no cached login at all, does nothing and leaves the user on this screen.
        when {
            accessToken != null -> presenter.loginViaFacebook(accessToken.token)
            account != null -> account.idToken?.let { presenter.loginViaGoogle(it) }
        }
    }

    private fun handleGoogleLoginResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled, which is handled
            // by the catch below.
            val account: GoogleSignInAccount? = completedTask
                    .getResult(ApiException::class.java)

            val idToken = account?.idToken

            // A successful result that still has no idToken is reported as a failed login.
            idToken?.let {
                presenter
                        .loginViaGoogle(idToken)
            } ?: run {
                showLoginFailed()
            }

        } catch (e: ApiException) {
            Timber.e(e, "handleGoogleLoginResult")
            showLoginFailed()
        }

    }

    companion object {

        val TAG = LoginActivity::class.java
                .simpleName

        private val FACEBOOK_READ_PERMISSIONS = Arrays
                .asList("email",
                        "public_profile",
                        "user_friends")

        /**
         * Any request code other than 1 is sent to the Facebook callback manager.
         */
        private const val RESULT_CODE_GOOGLE_LOGIN = 1
    }
}
