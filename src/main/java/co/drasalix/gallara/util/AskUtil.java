/*
 * Decides whether the user may ask a question and, if so, opens the asking flow. The entry points
 * check that the activity is live and that quota is left, fill AskDetails through one of its
 * createInstance overloads, start either the pre-asking screen (behind a permission step) or the
 * asking screen, and then record a tracking event. When quota is missing, checkHasQuotaOrNot shows
 * a purchase dialog, a toast or a promo page, unless payments are hidden. Favorite-tutor asks also
 * need a positive stored favorite count; otherwise a dialog offers to fall back to a general
 * question.
 */
package co.drasalix.gallara.util;


import co.drasalix.gallara.application.App;import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.feature.qa.asking.AskingActivity;
import app.asking.AskDetails;
import co.drasalix.gallara.feature.qa.asking.PreAskingActivity;
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.tracking.PurchaseSourceEvent;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.course.Course;
import co.gallara.datamodel.model.question.Curriculum;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.question.subject.Subject;

public class AskUtil {

    public static void startAskingQuestion(Activity activity) {
        startAskingQuestion(activity, "qa");
    }

    /**
     * Only "qa" and "time_based" are handled, and any other type does nothing; a "qa" ask goes
     * through the pre-asking screen, while a time-based one opens the asking screen directly.
     */
    public static void startAskingQuestion(Activity activity, String questionType) {
        switch (questionType) {
            case "qa":
                if (askable(activity, questionType)) {
                    startPreAskingActivity(activity, questionType);
                }
                break;
            case "time_based":
                if (askable(activity, questionType)) {
                    startAskingActivity(activity, questionType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The isFinishing check matters because AskDetails (which the asking screen reads) is filled
     * and the screen launched only for a live activity.
     */
    private static void startAskingActivity(Activity activity, String questionType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AskDetails.createInstance(questionType);
        AskingActivity.startActivity(activity, true);
        trackAsking();
    }

    /**
     * The caller has already run askable, so the liveness check is not repeated here.
     */
    private static void startPreAskingActivity(Activity activity, String questionType) {
        AskDetails.createInstance(questionType);
        PreAskingActivity.startActivityWithPermission(activity);
        trackAsking();
    }

    /**
     * Uses the one-argument askable, which checks "qa" quota but not explore mode. Returns true
     * only when the pre-asking screen is launched; false covers both a failed askable check and an
     * exhausted favorite quota, for which the dialog is shown.
     */
    public static boolean startAskingWithDetails(AppCompatActivity activity,
                                                 Curriculum curriculum,
                                                 Subject subject,
                                                 User tutor,
                                                 AskUtilListener listener) {
        if (askable(activity)) {
            if (checkHasFavoriteQuotaOrNot()) {
                AskDetails.createInstance(curriculum, subject, tutor);
                PreAskingActivity.startActivityWithPermission(activity);
                trackAsking();
                return true;
            } else {
                showOutOfFavoriteQuotaDialog(activity, listener);
            }
        }
        return false;
    }

    /**
     * Same flow with only a tutor; no listener is passed, so the dialog's confirm just starts a
     * general question.
     */
    public static boolean startAskingWithDetails(FragmentActivity activity, User tutorInfo) {
        if (askable(activity)) {
            if (checkHasFavoriteQuotaOrNot()) {
                AskDetails.createInstance(tutorInfo);
                PreAskingActivity.startActivityWithPermission(activity);
                trackAsking();
                return true;
            } else {
                showOutOfFavoriteQuotaDialog(activity, null);
            }
        }
        return false;
    }

    /**
     * Launches only when PermissionUtil reports storage access; otherwise nothing further happens
     * here, and no tracking event is recorded.
     */
    public static void startAskQuestion(Activity activity, final int questionId,
                                        @NonNull final Uri srcImgLocalUri,
                                        final String questionImgBase64, int questionNo, int paperExamId,
                                        int tutorId) {
        if (askable(activity)) {
            if (PermissionUtil.checkStoragePermission(activity)) {
                QuestionAskingEvent.getInstance().onClick("quiz");
                AskDetails.createInstance(questionId,
                        srcImgLocalUri, questionImgBase64,
                        questionNo, paperExamId,
                        tutorId);
                AskingActivity.startActivity(activity, false);
                trackAsking();
            }
        }
    }

    /**
     * NORMAL maps to "qa" and TIME_BASED to "time_based", so quota is checked against the same
     * pool as a new question of that type.
     */
    public static void startAskingWithExpiredQuestion(Activity activity, Question question) {
        String questionType;
        switch (question.getQuestionType()) {
            case NORMAL:
                questionType = "qa";
                break;
            case TIME_BASED:
                questionType = "time_based";
                break;
            default:
                questionType = null;
                break;
        }
        if (askable(activity, questionType)) {
            QuestionAskingEvent.getInstance().onClick("expired_question");
            AskDetails.createInstance(question);
            AskingActivity.startActivity(activity, false);
            trackAsking();
        }
    }

    /**
     * Records a button event carrying the course id before AskDetails is filled from the course.
     */
    public static void startAskingWithDetails(FragmentActivity activity, Course course) {
        if (askable(activity)) {
            QuestionAskingEvent.getInstance().onClick(QuestionAskingEvent.btnCourseClick(course.getId()));
            AskDetails.createInstance(course);
            AskingActivity.startActivity(activity, false);
            trackAsking();
        }
    }

    /**
     * Public check without the explore-mode step; quota is always checked as "qa".
     */
    public static boolean askable(Activity activity) {
        return activity != null && !activity.isFinishing() && checkHasQuotaOrNot(activity, "qa");
    }

    /**
     * The && chain stops at the first failure: liveness runs first, and explore mode comes before
     * quota, so when explore mode stops the ask, this call shows no quota dialog.
     */
    private static boolean askable(Activity activity, String questionType) {
        return activity != null && !activity.isFinishing() && considerExploreMode(activity)
                && checkHasQuotaOrNot(activity, questionType);
    }

    /**
     * Check for Explore mode. If needed, pass through a sign-up process.
     *
     * @return true to proceed with asking
     */
    private static boolean considerExploreMode(Activity activity) {
        return !Explore.expectExploreMode(true, () -> {
            Explore.openSignUpPage(activity);
            return null;
        });
    }

    /**
     * Called only after a screen has been launched, so the event counts started asks, not blocked
     * ones.
     */
    private static void trackAsking() {
        LeanplumEvent.getTracker()
                .event(R.string.lp_button_ask_question)
                .track();
    }

    /**
     * Returns the quota state as it is, and any UI shown is a side effect of the false case. With
     * payments hidden, the ask is refused silently. For "time_based", a stored promo URL opens in
     * the in-app browser instead of the dialog, and the dialog is used when no URL is stored.
     */
    private static boolean checkHasQuotaOrNot(Activity activity, String question_type) {
        boolean hasQuota = QuotaUtil.hasQuotaLeftByTeaching(question_type);
        if (!hasQuota) {
            if (PrefManager.isHidePayment(activity)) {
                return false;
            }
            switch (question_type) {
                case "qa":
                    showNoQuotaDialog(activity);
                    break;
                case "time_based":
                    String link = PrefManager.getTimeBasedSessionPromoUrl(App.getContext());
                    if (link == null || link.isEmpty()) {
                        showNoQuotaDialog(activity);
                    } else {
                        PublicUtil.openInAppBrowserUrlLink(activity, link, "");
                    }
                    break;
                default:
                    break;
            }
        }
        return hasQuota;
    }

    /**
     * Only BaseActivity hosts get the purchase screen; the click source is recorded before
     * SingleFragmentActivity is started with the purchase action and the custom action bar flag.
     */
    private static void goToPurchasePage(final Activity activity) {
        if (activity instanceof BaseActivity) {
            PurchaseSourceEvent.getInstance().onClick("PURCHASE_FROM_QUESTION_WO_QUOTA");
            Intent i = new Intent(activity, SingleFragmentActivity.class);
            i.setAction("ACTION_VIEW_PURCHASE");
            i.putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true);
            activity.startActivity(i);
        }
    }

    private static void showNoQuotaDialog(Activity activity) {
        // buildAllowingStateLoss lets the dialog be committed even after the activity has saved
        // its state; hosts that are not AppCompatActivity get a toast instead.
        if (activity instanceof AppCompatActivity) {
            ImageDialogFragment.getBuilder()
                    .setImageRes(R.drawable.ic_img_dialog_sorry)
                    .setTitle(R.string.no_quota_dialog_title)
                    .setDescription(R.string.no_quota_dialog_body)
                    .setPositiveButtonText(R.string.no_quota_dialog_btn_positive)
                    .setDismissText(R.string.no_quota_dialog_btn_negative)
                    .setActionListener(new ButtonListener() {
                        @Override
                        public void onConfirmClick() {
                            goToPurchasePage(activity);
                        }
                    })
                    .buildAllowingStateLoss(((AppCompatActivity) activity).getSupportFragmentManager(), null);
        } else {
            Toast.makeText(activity, activity.getString(R.string.quizzes_ask_tutor_no_credits_title), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Confirm falls back to a general "qa" ask through startAskingQuestion, then tells the
     * listener, if one was given.
     */
    private static void showOutOfFavoriteQuotaDialog(Activity activity, AskUtilListener listener) {
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.assign_question_quota_left_zero)
                .setDescription(R.string.send_question_favorite_usedout_desc)
                .setPositiveButtonText(R.string.alert_change_publice_yes)
                .setDismissText(R.string.common_cancel)
                .setActionListener(new ButtonListener() {
                    @Override
                    public void onConfirmClick() {
                        startAskingQuestion(activity);
                        if (listener != null) {
                            listener.onOutOfFavQuotasDialogConfirmClick();
                        }
                    }
                })
                .buildAllowingStateLoss(((AppCompatActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * The count is stored as a string preference: null or empty counts as 0, surrounding
     * whitespace is trimmed, and a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static boolean checkHasFavoriteQuotaOrNot() {
        String favCount = PrefManager.getFavTutorCount(App.getContext());
        int favQuota = android.text.TextUtils.isEmpty(favCount) ? 0 : Integer.parseInt(favCount.trim());
        return favQuota > 0;
    }

    private static String getWritingBannerWithGradeLevel() {
        switch (PrefManager.getGradeLevelId(App.getContext())) {
            case 21:
            case 22:
            case 23:
                return FeatureToggle.getJuinorHighWritingBanner();
            default:
                return FeatureToggle.getSeniorHighWritingBanner();
        }
    }

    /**
     * Lets a caller react once the user confirms the out-of-favorite-quota dialog, after the
     * fallback question has been started.
     */
    public interface AskUtilListener {
        void onOutOfFavQuotasDialogConfirmClick();
    }
}
