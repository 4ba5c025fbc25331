/*
 * Drives the login screen under Robolectric through three outcomes: a first Facebook sign-in that
 * must go to consents before any account exists, a Google sign-in of a known user that stores the
 * session and goes to first-start settings, and failed sign-ins that keep the screen open with an
 * error dialog. The helpers answer for the identity providers. facebookSignsIn sets the SDK's
 * current token and calls the activity's callback directly. googleAnswers clicks the Google button
 * and feeds a result back to the request the activity started. The After method clears the static
 * token so one test's sign-in cannot reach the next.
 */
package com.dralania.dralania.ui.login

import android.app.Activity
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.model.GdprData
import com.dralania.core.model.LoginRequest
import com.dralania.core.settings.Settings
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.consents.ConsentsActivity
import com.dralania.dralania.ui.settings.SettingsActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : HostTest() {

    @After
    fun forgetFacebookToken() {
        // The Facebook client keeps its current token in a static for the whole test JVM.
        AccessToken.setCurrentAccessToken(null)
    }

    /**
     * setup() takes the activity through create, start and resume, so its buttons are bound and
     * clickable when a test gets it.
     */
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Facebook's answer to a sign-in, as its client hands it on: the current token, then the activity's callback. */
    private fun facebookSignsIn(login: LoginActivity, signInToken: String) {
        val permissions = listOf("email", "public_profile", "user_friends")
        // The user ID is the sign-in token with a prefix, and the token expires 3_600_000 ms (one
        // hour) from now, so the activity is handed a valid, unexpired token.
        val token = AccessToken(signInToken, FacebookSdk.getApplicationId(), "facebook-$signInToken", permissions, emptyList(),
            AccessTokenSource.WEB_VIEW, Date(System.currentTimeMillis() + 3_600_000), Date(), null)
        // The token is made current before onSuccess, so it is already in place when the activity
        // handles the result, as it would be after the real client.
        AccessToken.setCurrentAccessToken(token)
        login.onSuccess(LoginResult(token, token.permissions, token.declinedPermissions))
    }

    /** Google's sign-in screen returns its result to the request the activity started. */
    private fun googleAnswers(login: LoginActivity, resultCode: Int, result: Intent) {
        // The click makes the activity start Google's sign-in screen. nextStartedActivity takes
        // that intent off the shadow's queue, so receiveResult answers the very request the
        // activity made.
        login.googleLoginButton.performClick()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, resultCode, result)
    }

    /** A signed-in account with an ID token, in the client library's own JSON form (the one it keeps signed-in accounts in). */
    private fun googleAccount(idToken: String) = GoogleSignInAccount.zaa("""{"id":"google-$idToken","tokenId":"$idToken",
        "email":"$idToken@example.com","expirationTime":"${System.currentTimeMillis() / 1000 + 3600}",
        "obfuscatedIdentifier":"google-$idToken","grantedScopes":["openid","email","profile"]}""")

    @Test
    fun aNewFacebookUserSignsInAndLandsOnConsents() {
        val login = loginScreen()
        login.facebookLoginButton.performClick()
        // The click alone must start the SDK's FacebookActivity. The test then answers for that
        // screen instead of driving it.
        assertEquals(FacebookActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        facebookSignsIn(login, "login-facebook-new")
        // The outcome is not ready when onSuccess returns, so the test waits for the activity to
        // finish before reading what it started.
        idleUntil { login.isFinishing }

        val next = shadowOf(login).nextStartedActivity
        assertEquals(ConsentsActivity::class.java.name, next.component!!.className)
        val gdprData = next.getSerializableExtra(ConsentsActivity.EXTRA_GDPR_DATA) as GdprData
        // Consents come in this order, and only "news" is optional, so the other two must be
        // accepted.
        assertEquals(listOf("terms" to false, "health-data" to false, "news" to true), gdprData.consents.map { it.id to it.isOptional })
        // The request carries the token string given to facebookSignsIn, so consents can complete
        // the sign-in later.
        assertEquals(LoginRequest("login-facebook-new", LoginRequest.LoginType.FACEBOOK),
            next.getSerializableExtra(ConsentsActivity.EXTRA_LOGIN_REQUEST))
        // The default is true, so a missing extra fails the assert instead of passing it.
        assertFalse(next.getBooleanExtra(ConsentsActivity.EXTRA_HAS_ACCOUNT, true))
        // The account is made only once the consents are accepted.
        assertNull(backend.user("login-facebook-new"))
    }

    @Test
    fun anExistingGoogleUserWithCurrentConsentsGoesOnToTheFirstStartSettings() {
        // The account exists before sign-in, so this user counts as returning.
        backend.signUp("login-google-existing")
        val login = loginScreen()

        // RESULT_OK with the account under the extra key where the client library reads a sign-in
        // result.
        googleAnswers(login, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", googleAccount("login-google-existing")))
        idleUntil { login.isFinishing }

        val next = shadowOf(login).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        // The default of -1 makes a missing extra fail rather than match.
        assertEquals(SettingsActivity.START_FIRST, next.getIntExtra(SettingsActivity.START_TYPE, -1))
        val user = backend.user("login-google-existing")!!
        // The stored session must be the backend's own ID and JWT for this user.
        assertEquals(user.get("id").asString, Settings().userId)
        assertEquals(user.get("jwt").asString, Settings().authToken)
        // The backend must hold the push token the device gets for the app's sender ID, so the
        // sign-in sent it.
        assertEquals(FirebaseInstanceId.getInstance().getToken(login.getString(R.string.fcm_sender_id), "FCM"),
            user.get("firebaseToken").asString)
    }

    @Test
    fun aSignInErrorLeavesHimOnLoginWithTheMessage() {
        val login = loginScreen()
        val message = login.getString(R.string.login_error_dialog_text)

        // A cancelled result with SIGN_IN_FAILED status stands for Google's sign-in failing.
        googleAnswers(login, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)))
        val googleDialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(message, googleDialog.contentView!!.text.toString())
        // The dialog is dismissed so the next getLatestDialog can only find the one raised by the
        // Facebook error.
        googleDialog.dismiss()

        login.onError(FacebookException("Facebook sign-in failed"))
        assertEquals(message, (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString())
        // Neither failure may finish the screen or start another one.
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
