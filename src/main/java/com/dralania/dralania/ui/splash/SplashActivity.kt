/*
 * Shows the launch screen and forwards the user to the run, login, main or consents activity.
 * onCreate injects the presenter and, when the tracking service is running, jumps straight to the
 * run screen. Otherwise onStart attaches this activity to the presenter, which picks the
 * destination and calls back through SplashScreen, and onStop detaches it. Every route starts the
 * target, finishes this activity and fades it out.
 */
package com.dralania.dralania.ui.splash

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.dralania.core.model.GdprData
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.service.TrackingForegroundService
import com.dralania.dralania.ui.consents.ConsentsActivity
import com.dralania.dralania.ui.login.LoginActivity
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.run.RunActivity
import com.dralania.dralania.util.DralaniaAnalytics

import javax.inject.Inject

class SplashActivity : AppCompatActivity(), SplashScreen {

    private val analyticsScreenName = "Launch"

    @Inject
    lateinit var presenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // Injection has to happen here because onStart uses the lateinit presenter.
        DralaniaApplication.injector.inject(this)

        // Calling finish() inside onCreate skips onStart, so in this case the presenter is never
        // attached and no consent or login check runs.
        if (TrackingForegroundService.isRunning()) {
            navigateToNextActivity(
                Intent(this, RunActivity::class.java)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        DralaniaAnalytics.logScreenAppeared(analyticsScreenName)
        // The presenter is attached on each start, so it restarts its check whenever the screen
        // becomes visible again.
        presenter.attachScreen(this)
    }

    override fun onStop() {
        presenter.detachScreen()
        DralaniaAnalytics.logScreenDisappeared(analyticsScreenName)
        super.onStop()
    }

    override fun navigateToLoginScreen() {
        navigateToNextActivity(
            Intent(this, LoginActivity::class.java)
        )
    }

    override fun navigateToMainScreen() {
        navigateToNextActivity(
            Intent(this, MainActivity::class.java)
        )
    }

    override fun navigateToConsentsScreen(gdprData: GdprData) {
        val intent = Intent(
            this,
            ConsentsActivity::class.java
        ).apply {
            putExtra(
                "EXTRA_GDPR_DATA",
                gdprData
            )
            // This route is only reached after a logged-in check, so the account flag is always
            // true here.
            putExtra(
                "EXTRA_HAS_ACCOUNT",
                true
            )
            putExtra(
                "EXTRA_IS_FROM_SPLASH",
                true
            )
        }
        navigateToNextActivity(intent)
    }

    private fun navigateToNextActivity(intent: Intent) {
        startActivity(intent)
        finish()
        // Called right after startActivity and finish: the incoming activity gets no animation and
        // the splash fades out.
        overridePendingTransition(
            0,
            R.anim.splash_fade_out
        )
    }
}
