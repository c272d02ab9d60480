/*
 * Treats "explore" mode as the login status stored in PrefManager being exactly "explore". The
 * helpers either run an action based on that mode or send the user to onboarding sign-up and clear
 * the status. The Explore object exposes these helpers as static methods for Java.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.app.Activity
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity
import co.gallara.datamodel.coredata.PrefManager

/**
 * True only for the exact value "explore"; a null or any other status gives false.
 */
fun isExploreModeOn() = PrefManager.getLogInStatue(App.appCxt()) == "explore"

fun openSignUpPage(caller: Activity) {
    OnboardingIntroActivity.startOnboardingActivity(caller, false, true)
    // The status is cleared after onboarding starts, so isExploreModeOn returns false from then
    // on.
    PrefManager.setLogInStatus(App.appCxt(), null)
}

/**
 * Always returns the current mode and runs action only when it matches expected; for example,
 * expected=false with the mode off runs action and returns false.
 */
fun expectExploreMode(expected: Boolean, action: () -> Unit): Boolean {
    val isExploreModeOn = isExploreModeOn()

    return isExploreModeOn.also {
        if (it == expected) {
            action.invoke()
        }
    }
}

/**
 * @param caller Used to open the sign up page if we are in Explore mode.
 * @param action What you want to do when we are not in Explore mode.
 */
fun doIfExploreModeOff(caller: Activity, action: () -> Unit) {
    // In explore mode the action never runs; the user is sent to sign-up instead.
    val isExploreModeOn = isExploreModeOn()

    if (isExploreModeOn) {
        openSignUpPage(caller)
    } else if (!isExploreModeOn) {
        action.invoke()
    }
}

/**
 * Has no condition and always reports true.
 */
fun isExploreModeAvailable(): Boolean = true

object Explore {
    @JvmStatic fun isExploreModeOn() = co.drasalix.gallara.util.isExploreModeOn()
    @JvmStatic fun openSignUpPage(caller: Activity) = co.drasalix.gallara.util.openSignUpPage(caller)
    @JvmStatic fun expectExploreMode(expected: Boolean, action: () -> Unit) = co.drasalix.gallara.util.expectExploreMode(expected, action)
    @JvmStatic fun doIfExploreModeOff(caller: Activity, action: () -> Unit) = co.drasalix.gallara.util.doIfExploreModeOff(caller, action)
}
