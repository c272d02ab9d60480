/*
 * Asks the user to rate the app in the store. Each public hint first passes
 * shouldShowRatingPrompt, a 60-day throttle kept in DevicePref.lastTimeOfCheck, and then its own
 * DevicePref condition before showing the dialog. Confirming the dialog opens the market listing,
 * with the web store page as a fallback. Because the throttle runs first and stores the time
 * whenever it passes, a call whose second condition fails still starts a new 60-day wait.
 */
package app.ui3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.config2.DevicePref
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.StringResourceIds
import java.util.Calendar

object AppRatingHelper {

    private fun openMarketPage(activity: Activity) {
        // Returns early so that no activity is started from a screen that is already closing.
        if (activity.isFinishing) {
            return
        }

        val appPackageName = activity.packageName
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No market app installed, fall back to the store web page
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    private fun showRatingDialog(activity: FragmentActivity) {

        if (activity.isFinishing) {
            return
        }

        val ratingDialog = ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.app_rating_title)
            .setDescription(StringResourceIds.app_rating_desc)
            .setPositiveButtonText(StringResourceIds.app_rating_ok)
            .setDismissText(StringResourceIds.app_rating_cancel)
            .setActionListener(object : DialogCallback() {

                override fun onConfirmClick() {
                    super.onConfirmClick()

                    openMarketPage(activity)
                }
            })

        ratingDialog.build(
            activity.supportFragmentManager,
            null
        )
    }

    fun showCashOutRatingHint(activity: FragmentActivity) {

        if (shouldShowRatingPrompt()) {
            showRatingDialog(activity)
        }
    }

    fun showCompleteQuizRatingHint(activity: FragmentActivity) {

        if (shouldShowRatingPrompt() && !DevicePref.isClassicQuizHitOkr) {
            showRatingDialog(activity)
            // The flag is set after the dialog is requested, so this hint appears at most once
            // while the flag stays true.
            DevicePref.isClassicQuizHitOkr = true
        }
    }

    fun showTutorCompleteSessionRatingHint(activity: FragmentActivity) {

        if (shouldShowRatingPrompt() && DevicePref.tutorNumOfCompletedSession >= 5) {
            showRatingDialog(activity)
            // Resetting to 0 means five more tutorCompletingSession calls are needed before the
            // next tutor prompt.
            DevicePref.tutorNumOfCompletedSession = 0
        }
    }

    fun tutorCompletingSession() {
        DevicePref.tutorNumOfCompletedSession =
            DevicePref.tutorNumOfCompletedSession + 1
    }

    // Checks whether the rating dialog may be shown: on the first check, in a later year,
    // or when at least 60 days have passed since the last recorded check.
    // The check time is stored whenever the result is true.
    private fun shouldShowRatingPrompt(): Boolean {
        var isContained = true
        val calendar = Calendar.getInstance()
        val currentTime = calendar.time.time
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)

        val prevTime = DevicePref.lastTimeOfCheck
        // The current year and day were read above, before this same Calendar is moved to the
        // stored time.
        calendar.timeInMillis = prevTime
        val prevYear = calendar.get(Calendar.YEAR)
        val prevDay = calendar.get(Calendar.DAY_OF_YEAR)

        // -1 means no check has been recorded yet
        if (prevTime != -1L) {
            // Check if 60 days passed
            if ((currentYear <= prevYear) &&
                ((currentDay - prevDay) < 60)
            ) {
                // With stored day 300 and current day 350 in the same year, 50 < 60, so the prompt
                // is blocked. With stored day 360 and day 5 of the next year, the check passes
                // because a later year skips the day count.
                isContained = false
            }

            // Update last show date.
            if (isContained) {
                // The time is stored only on success, so blocked checks do not push the 60-day
                // window further out.
                DevicePref.lastTimeOfCheck = currentTime
            }
        } else {
            DevicePref.lastTimeOfCheck = currentTime
        }
        return isContained
    }
}
