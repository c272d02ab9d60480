/*
 * Sends a freshly logged-in user to the home screen for their role, and clears session state on
 * logout. launchLanding first hands the stored user id to the attribution, deep-link, support and
 * messaging SDKs and can start FCM registration. It then branches on the stored role: students go
 * to MainActivity, tutors to the approved or unapproved tutor screen, and admins get a dialog
 * whose OK logs them out. logout signs out of Facebook and Branch, clears stored preferences,
 * deletes cached content-provider rows and destroys repository singletons.
 */
package co.drasalix.gallara.util;


import co.drasalix.gallara.application.App;import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import co.drasalix.gallara.activity.MainActivity;
import co.drasalix.gallara.activity.PreActivateActivity;
import co.drasalix.gallara.activity.UnapprovedTutorActivity;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import co.drasalix.gallara.datastore.SearchSubjectDatastore;
import co.drasalix.gallara.datastore.TrophyDatastore;
import co.drasalix.gallara.db.util.DataAccessUtil;
import co.drasalix.gallara.feature.course.CourseRepository;
import co.drasalix.gallara.feature.deleteAccount.common.DeleteAccountRepository;
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository;
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyRepository;
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity;
import app.payment.helper.PurchaseRepository;
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIRepository;
import co.drasalix.gallara.feature.tutorprofile.common.TutorProfileRepository;
import co.drasalix.gallara.service.RegisterFcmIntentService;
import co.drasalix.gallara.tracking.AppsFlyerWrapper;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.gallara.datamodel.coredata.CoreContentProvider;
import co.gallara.datamodel.coredata.PrefManager;

import com.facebook.login.LoginManager;

import io.branch.referral.Branch;

import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;

public class LoginUtil {

    /**
     * When registerFcm is false, RegisterFcmIntentService is not started. The SDK setup always
     * runs before the role switch, so even a role that falls to default gets it.
     */
    public static void launchLanding(final Activity activity, boolean registerFcm) {
        AppsFlyerWrapper.setCustomerIdToAppsFlyer();

        FabricUtil.setCustomAttributes();

        if (registerFcm) {
            activity.startService(new Intent(activity, RegisterFcmIntentService.class));
        }

        // When login, set a user identity
        Branch branch = Branch.getInstance();
        // The identity is only set when Branch has none. Branch.logout in logout clears it, so the
        // next login sets the new user's id here.
        if (!branch.isUserIdentified()) {
            branch.setIdentity(String.valueOf(PrefManager.getId(activity)));
        }

        initZendeskSetUserId();

        LeanplumUtil.initLeanplumIfPossible(true);

        switch (PrefManager.getRole(activity)) {
            case STUDENT:
                AppsFlyerWrapper.trackStudentLogIn();
                launchLandingForStudent(activity);
                break;
            case TUTOR:
                launchLandingForTutor(activity);
                break;
            case ADMIN:
                // Admin accounts cannot continue. OK calls logout with isTokenInvalid true, which
                // opens onboarding and finishes this activity.
                new AlertDialog.Builder(activity)
                        .setTitle("Gotcha")
                        .setMessage("You're an admin user. Please log in with student or tutor account")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout(activity, true);
                            }
                        })
                        .create().show();
                break;
            default:
                break;
        }
    }

    private static void initZendeskSetUserId() {
        // The Zendesk JWT identity is the stored numeric user id turned into a string.
        JwtIdentity identity = new JwtIdentity(String.valueOf(PrefManager.getId(App.getContext())));
        Zendesk.INSTANCE.setIdentity(identity);
    }

    private static void launchLandingForStudent(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // When called from PreActivateActivity, no flags are set, so that screen stays below
        // MainActivity in the back stack. Every other caller gets NEW_TASK|CLEAR_TASK, so Back
        // cannot return to pre-login screens.
        if (!(activity instanceof PreActivateActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        // Drops the CourseRepository singleton after the start request, the same call logout
        // makes.
        CourseRepository.destroyInstance();
    }

    private static void launchLandingForTutor(Activity activity) {
        // The not-yet-approved flag is only ever set to true here, never cleared by this class.
        if (!PrefManager.isApproved(activity)) {
            PrefManager.setIsTutorNotYetApproved(App.getContext(), true);
        }
        // Approval decides the target: approved tutors go to TutorMainActivity, others to
        // UnapprovedTutorActivity, always in a cleared task.
        Intent intent = new Intent(activity, PrefManager.isApproved(activity) ? TutorMainActivity.class : UnapprovedTutorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void logout(final Activity activity, boolean isTokenInvalid) {
        // A null activity returns before any sign-out or cleanup runs.
        if (activity == null) {
            return;
        }

        if (isTokenInvalid) {
            // Only an invalid token navigates to onboarding here. With false, the caller must
            // handle navigation; cleanup below still runs after finish(), because finish only
            // schedules the close.
            OnboardingIntroActivity.startOnboardingActivity(activity, true, true);
            activity.finish();
        }
        LoginManager.getInstance().logOut();

        Branch.getInstance().logout();

        PrefManager.logout(activity);
        TrackingEvent.resetInstance();
        PubnubChannels.getInstance().unsubscribeAll();
        // A null selection deletes every row under each of these three URIs.
        activity.getContentResolver().delete(CoreContentProvider.CONTENT_URI_FOR_QUESTIONS, null, null);
        activity.getContentResolver().delete(CoreContentProvider.CONTENT_URI_FOR_MESSAGES, null, null);
        activity.getContentResolver().delete(CoreContentProvider.CONTENT_URI_FOR_SEARCH_SUBJECTS, null, null);
        TrophyDatastore.getInstance().deleteAllTrophyGroupsFromCache();
        DataAccessUtil.TrophyGroups.deleteAllTrophyGroups(null);
        SearchSubjectDatastore.getInstance().clearSubjectsFromCaches();
        // Destroys each feature repository singleton so no cached data is carried over to the next
        // account.
        GarvaNixRepository.destroyInstance();
        AcademyRepository.destroyInstance();
        PurchaseRepository.destroyInstance();
        SimpleUIRepository.destroyInstance();
        DeleteAccountRepository.destroyInstance();
        CourseRepository.destroyInstance();
        TutorProfileRepository.destroyInstance();
        QuotaUtil.setQuotaTypes(null);
    }

}
