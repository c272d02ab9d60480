/*
 * Decides when to show the rate-the-app dialog after positive events such as a high session score,
 * a finished practice, a quiz milestone, a tutor's fifth completed session or a cash-out. Every
 * trigger goes through readyToShowRatingDialog, which needs a live activity and at least 60 days
 * since the stored check time. That 60-day check also stores the current time whenever it passes.
 * The one-time triggers keep a preference flag that is set only when the dialog actually appeared,
 * so a throttled attempt can fire again later. The positive button opens the store listing and
 * falls back to the web page.
 */
package co.drasalix.gallara.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.gallara.datamodel.coredata.PrefManager;

import java.util.Calendar;

public class RateAppUtil {

    /**
     * Session scores at or above this value count as a good moment to ask.
     */
    private static final int MINIMUM_SCORE = 4;

    /**
     * Completed tutor sessions counted before asking.
     */
    private static final int NUM_OF_SESSION_TO_RATE = 5;
    private static final String PACKAGE_NAME = "co.drasalix.gallara";
    private static final String GOOGLE_PLAY_SHORT = "market://details?id=";
    private static final String GOOGLE_PLAY_LONG = "https://play.google.com/store/apps/details?id=";

    public static void onRatingSession(Activity activity, int score) {
        if (score >= MINIMUM_SCORE) {
            readyToShowRatingDialog(activity);
        }
    }

    public static void onFinishingTodayPractice(Activity activity) {
        // The flag is written with whether the dialog showed. A blocked attempt leaves it false,
        // so the next finished practice tries again.
        if (!PrefManager.getIsFinished1stTodayPractice(App.getContext())) {
            final boolean showed = readyToShowRatingDialog(activity);
            PrefManager.setIsFinished1stTodayPractice(App.getContext(), showed);
        }
    }

    public static void onClassicQuizHitOkr (Activity activity) {
        if (!PrefManager.getIsClassicQuizHitOkr(App.getContext())){
            final boolean showed = readyToShowRatingDialog(activity);
            PrefManager.setIsClassicQuizHitOkr(App.getContext(), showed);
        }
    }

    /**
     * Counts up with no limit. onCompletingSession resets it to 0 only after the dialog is
     * actually shown.
     */
    public static void tutorCompletingSession() {
        final Context context = App.getContext();
        PrefManager.setTutorNumOfCompletedSession(context, PrefManager.getTutorNumOfCompletedSession(context) + 1);
    }

    public static void onCompletingSession(final Activity activity) {
        final Context context = App.getContext();
        int totalSession = PrefManager.getTutorNumOfCompletedSession(context);

        if (totalSession >= NUM_OF_SESSION_TO_RATE) {
            if (readyToShowRatingDialog(activity)) {
                PrefManager.setTutorNumOfCompletedSession(context, 0);
            }
        }
    }

    public static void onCashOut(Activity activity) {
        readyToShowRatingDialog(activity);
    }

    /**
     * Start the process to show the rating dialog
     *
     * @param activity the activity to show up the rating dialog.
     */
    private static boolean readyToShowRatingDialog(Activity activity) {
        // Short-circuit order matters: isTwoMonthsLater stores a new check time when it passes, so
        // it runs only for an activity that can show the dialog.
        if (!activity.isFinishing() && isTwoMonthsLater()) {
            showDialog(activity);
            return true;
        }

        return false;
    }

    /**
     * Show a dialog to ask rating.
     *
     * @param activity the activity to show up the rating dialog.
     */
    private static void showDialog(final Activity activity) {
        // Checked again so the dialog is never attached to an activity that is finishing.
        if (!activity.isFinishing()) {
            final Resources res = App.getContext().getResources();
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
            final AlertDialog dialog = builder.create();
            dialog.setTitle(R.string.app_rating_title);
            dialog.setMessage(res.getString(R.string.app_rating_desc));

            // One listener serves both buttons. Positive opens the store, and negative just
            // dismisses.
            DialogInterface.OnClickListener RatingListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            goToGooglePlay(activity);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            };

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, res.getString(R.string.app_rating_ok), RatingListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, res.getString(R.string.app_rating_cancel), RatingListener);
            // Button colour is set in onShow, because AlertDialog creates its buttons only once it
            // is shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.red100));
                }
            });
            dialog.show();

        }
    }

    /**
     * check last time to decide whether should show up rating dialog or not.
     *
     * @return true if this is the first check or at least 60 days have passed since the last one.
     */
    private static boolean isTwoMonthsLater() {
        // The current year, day of year and millisecond time are read before the calendar is
        // reused for the stored time.
        Calendar calendar = Calendar.getInstance();
        long nowMillionSeconds = calendar.getTime().getTime();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        Context context = App.getContext();
        long lastMilliSeconds = PrefManager.getLastTimeOfCheck(context);
        calendar.setTimeInMillis(lastMilliSeconds);
        int previousYear = calendar.get(Calendar.YEAR);
        int previousDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // A stored value of -1 is treated as "never checked".
        if (lastMilliSeconds != -1) { // not the first check
            // approximate day count across year boundaries
            final int daysPassed = (currentYear - previousYear) * 365 + currentDayOfYear - previousDayOfYear;
            final boolean twoMonthsLater = daysPassed >= 60;

            // The stored time moves forward only when the window has passed, so the 60 days count
            // from the last time the check succeeded.
            if (twoMonthsLater) {
                PrefManager.setLastTimeOfCheck(context, nowMillionSeconds);
            }

            return twoMonthsLater;

        } else { // first check
            // The first check always passes and starts the 60-day window.
            PrefManager.setLastTimeOfCheck(context, nowMillionSeconds);
            return true;
        }
    }

    /**
     * Jump to Google Play.
     * Try the short URL first. If Google Play is not installed, go for the URL that opens the play store on the web.
     * @param activity activity to start Intent
     */
    private static void goToGooglePlay(Activity activity) {
        if (!activity.isFinishing()) {
            // The market scheme is handled only by an installed store app, so
            // ActivityNotFoundException means none is present.
            Uri uri = Uri.parse(GOOGLE_PLAY_SHORT + PACKAGE_NAME);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the store as a separate task and document that is not kept in the back stack.
            goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Can't use market, use browser instead
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(GOOGLE_PLAY_LONG + PACKAGE_NAME)));
            }
        }
    }

}
