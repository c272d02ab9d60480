/*
 * Decides where the app goes when it starts, keeping the system splash screen up until the launch
 * work has produced a result. onCreate installs the splash screen, records any redirect target and
 * starts one coroutine. That coroutine runs three steps in order: it initializes services in
 * parallel on the IO dispatcher, runs the logged-in launch call, and waits out a short logo delay.
 * Each step then calls proceedIfReady, which only navigates once the App flag
 * isLandingPreparationFinished is true. The steps share state through flags on App.instance and
 * through this activity's launchFinished field.
 */
package co.drasalix.gallara.activity

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import app.base.BaseActivity
import app.config2.AppPrefs
import app.config2.PreManager
import app.resources.LayoutIds
import app.ui3.DeepLinkManager
import app.ui3.NavigationUtils
import app.ui3.RedirectManager
import app.ui3.RemoteConfigManager
import app.ui3.SessionNavigator
import app.ui3.appCxt
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.application.App
import co.drasalix.gallara.application.AppLifecycle
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity
import co.gallara.datamodel.coredata.core.MySQLiteHelper
import co.gallara.datamodel.model.basic.BranchTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.intro.AppLaunchService
class PreActivateActivity : BaseActivity() {

    /**
     * Set in onCreate when preparation has already finished but the app is not in the foreground,
     * and read in onStart to relaunch.
     */
    private var relaunchOnStart = false
    /**
     * Lets the splash screen be dismissed when the launch ends without success, so the screen does
     * not stay blocked.
     */
    private var launchFinished = false


    private fun app() = App.instance

    private suspend fun executeAppLaunch() {
        val result = AppLaunchService.callLoggedInAppLaunch()
        handleLaunchResult(result)
    }

    /**
     * An ApiException logs out and goes to onboarding. An UnknownException shows the no-internet
     * dialog, whose action retries apiCall. Any other exception only sets the flag.
     */
    private fun handleAppLaunchError(failure: Result.Failure) {
        launchFinished = true

        when (failure.exception) {
            is ApiException -> {
                PreManager.logout()
                startOnboarding()
            }

            is UnknownException -> {
                showNoInternetDialog {
                    lifecycleScope.launch {
                        apiCall()
                    }
                }
            }

            else -> {}
        }
    }

    private fun markLaunchSuccessful() {
        app().isAppLaunchSuccessful = true
    }

    /**
     * On success the App flag is set, which alone releases the splash screen; any other
     * non-failure result sets launchFinished instead.
     */
    private fun handleLaunchResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                app().isAppLaunchSuccessful = true
            }

            is Result.Failure -> handleAppLaunchError(result)

            else -> {
                launchFinished = true
            }
        }
    }

    private fun initSession() {
        DeepLinkManager.initSession(this)
    }

    /**
     * Both the URI data and the "redirect_target" extra are checked; if both resolve to a target,
     * the one from the extra is set last.
     */
    private fun handleRedirectIntent() {
        intent?.data?.let { data ->
            BranchTarget.fromUri(data)?.let { target ->
                RedirectManager.setRedirectionFlag(target)
            }
        }

        intent?.getStringExtra("redirect_target")?.let { value ->
            BranchTarget.fromValue(value)?.let {
                RedirectManager.setRedirectionFlag(it)
            }
        }
    }

    /**
     * Returns early if services were already initialized, for example after the activity is
     * recreated.
     */
    private suspend fun initialApp() {
        if (app().is3rdPartyServicesInitialized) return

        withContext(Dispatchers.IO) {
            val launchers = listOf(
                async { RemoteConfigManager.initializeFirebase() },
                async { MySQLiteHelper(appCxt()) },
                async { NavigationUtils.initAppDirectory() },
            )
            // Awaiting every deferred ends the block only after all three finish; an exception
            // from any of them leaves withContext before the flag below is set.
            for (launcher in launchers) {
                launcher.await()
            }
        }

        app().is3rdPartyServicesInitialized = true
        proceedIfReady()
    }

    private fun startOnboarding() {
        OnboardingIntroActivity.startOnboardingActivity(this, true, true)
    }

    /**
     * Starts this package's launcher intent as a new start, then finishes this instance.
     */
    private fun restartApp() {
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
        finish()
    }

    private fun setupSplashScreen() {
        installSplashScreen()
        setContentView(LayoutIds.activity_pre_intro_onboarding)
        // Set up a listener to check when it's okay to dismiss
        val content: View = findViewById(android.R.id.content)
        // Returning false cancels the frame, so the splash stays visible until a flag becomes
        // true; the listener then removes itself so the check stops running on every frame.
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                return if (app().isAppLaunchSuccessful || launchFinished) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                    true
                } else {
                    false
                }
            }
        })
    }

    private suspend fun startIconAndTagLineAnimations() {
        // Wait for the launch logo animation to end
        if (app().isLaunchLogoAnimationEnded) return
        // Waits 420 ms to cover the logo animation before marking it ended.
        delay(420)
        app().isLaunchLogoAnimationEnded = true
        proceedIfReady()
    }

    /**
     * Does nothing until isLandingPreparationFinished is true. After that, logged-in users get the
     * landing screen with a fade and everyone else gets onboarding; this activity finishes in both
     * cases.
     */
    private fun proceedIfReady() {
        if (!app().isLandingPreparationFinished) {
            return
        }
        if (AppPrefs.isLoggedIn()) {
            SessionNavigator.launchLanding(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            startOnboarding()
        }
        finish()
    }

    /**
     * Skipped once the launch has succeeded. Logged-out users are counted as successful without
     * any network call.
     */
    private suspend fun apiCall() {
        if (app().isAppLaunchSuccessful) {
            return
        }

        if (AppPrefs.isLoggedIn()) {
            executeAppLaunch()
        } else {
            markLaunchSuccessful()
        }

        proceedIfReady()
    }

    private fun doAppLandingPreparation() {
        // The steps run one after another in a coroutine bound to this activity's lifecycle, so it
        // is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            initialApp()
            apiCall()
            startIconAndTagLineAnimations()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSplashScreen()
        NavigationUtils.installGoogleServiceProviderIfNeeded()
        handleRedirectIntent()
        initSession()

        // If preparation is not yet done, it runs now. If it is done and the app is in the
        // background, a relaunch happens at onStart. Otherwise this activity just closes.
        if (!app().isLandingPreparationFinished) {
            doAppLandingPreparation()
        } else if (!AppLifecycle.getInstance().isForeground) {
            relaunchOnStart = true
        } else {
            this.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared after restartApp so that a later onStart does not relaunch again.
        if (relaunchOnStart) {
            restartApp()
            relaunchOnStart = false
        }
    }
}
