/*
 * Checks which activity SplashActivity starts next for three account states. Each test first
 * prepares the account with the HostTest helpers and the backend, then calls nextScreenAfterSplash
 * and compares the class name it returns with Login, Main or Consents.
 */
package com.dralania.dralania.ui.splash

import com.dralania.dralania.HostTest
import com.dralania.dralania.ui.consents.ConsentsActivity
import com.dralania.dralania.ui.login.LoginActivity
import com.dralania.dralania.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : HostTest() {

    private fun nextScreenAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The started activity is read only after the splash is finishing, so polling stops once
        // it has acted, not after a fixed number of looper passes.
        idleUntil { splash.isFinishing }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun aFreshInstallLeadsToLogin() {
        assertEquals(LoginActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun aSignedInUserWithCurrentConsentsLeadsToMain() {
        signIn("splash-current")
        assertEquals(MainActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun aNewConsentVersionLeadsToConsents() {
        signIn("splash-changed")
        // Raising the backend's consent version after signIn leaves this account on the older
        // consentVersion, so checkChanges no longer answers 204.
        backend.newConsentVersion()
        assertEquals(ConsentsActivity::class.java.name, nextScreenAfterSplash())
    }
}
