/*
 * Routes a user after login to a home screen chosen by the stored role, and on logout tears down
 * third-party sessions, shortcuts, notifications, subscriptions and cached repositories before
 * returning to onboarding. launchLanding first registers the user with crash reporting, Braze, FCM
 * and Branch and rebuilds shortcuts, then branches on role. A role other than student or tutor
 * gets a dialog whose confirm button calls logout. During logout, Koin modules are reloaded before
 * the repository singletons are destroyed.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import analytics.trackBrazeUserChange
import app.fennelix.QuestionRepository
import app.asking.AskingRepository
import app.auth.forms.OnboardingRepository
import bundle.ui.BundleOptionsRepository
import co.drasalix.gallara.activity.PreActivateActivity
import co.drasalix.gallara.activity.UnapprovedTutorActivity
import co.drasalix.gallara.feature.mylearning.MyLearningRepository
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity
import co.drasalix.gallara.activity.MainActivity
import co.drasalix.gallara.main.tutor.TutorMainActivity
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.enumeration.Role
import com.facebook.login.LoginManager
import app.config2.AppPrefs
import app.config2.DevicePref
import app.config2.PreManager
import app.course.CourseRepository
import di.AppModules
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.earnings.EarningsRepository
import alterel.FavTutorRepository
import service.fcm.registerFcmTokenIfNeeded
import app.course.list.InstructorRepository
import io.branch.referral.Branch
import app.liveclass.ui.LiveRepository
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import app.payment.helper.PurchaseRepository
import app.profile.ProfileRepository
import app.quiz.simpleui2.SimpleUIRepository
import app.resources.StringResourceIds
import search.SearchRepository
import dordemex.DordeMexRepository
import app.tutorprofile.repository.TutorProfileRepository

/**
 * The session navigation and cleanup for login / logout.
 */
object SessionNavigator {
    @JvmStatic
    fun launchLanding(activity: Activity) {
        val appPrefs = AppPrefs
        Crash.login(appPrefs.getSenderInfo())
        trackBrazeUserChange()
        registerFcmTokenIfNeeded()
        val tracker = Branch.getInstance()
        // Sets the Branch identity only when Branch has none yet, using the stored user id as a
        // string.
        if (!tracker.isUserIdentified()) {
            tracker.setIdentity(AppPrefs.UserPrefs.id.toString())
        }
        // addShortcuts removes all dynamic shortcuts first, so repeated landings do not pile them
        // up; only students get the two asking shortcuts.
        addShortcuts()

        // Any role other than STUDENT or TUTOR opens no home screen and shows the wrong-role
        // dialog instead.
        when (val role = appPrefs.role) {
            Role.STUDENT -> openStudentHome(activity)
            Role.TUTOR -> openTutorHome(activity)
            else -> showWrongRoleDialog(activity, role)
        }
    }

    private fun openStudentHome(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        // From PreActivateActivity the intent keeps the existing task; from any other activity the
        // task is cleared, so back does not return to earlier activities.
        if (activity !is PreActivateActivity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(intent)
    }

    private fun openTutorHome(activity: Activity) {
        val appPrefs = AppPrefs
        // Only sets the flag; an approved tutor leaves it as it was. Approved tutors go to
        // TutorMainActivity, others to UnapprovedTutorActivity.
        if (!appPrefs.isApproved()) {
            DevicePref.isTutorNotYetApproved = true
        }
        val intent = Intent(
            activity,
            if (appPrefs.isApproved()) TutorMainActivity::class.java else UnapprovedTutorActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    @JvmStatic
    fun logout(activity: Activity?) {
        // A null activity makes logout do nothing at all, so no session or cache is cleared.
        val act = activity ?: return
        LoginManager.getInstance().logOut()
        Branch.getInstance().logout()
        PreManager.logout()
        removeShortcuts()
        NotificationHelper.cancelAllNotification()
        PubnubManager.getInstance().unsubscribeAll()
        // Runs before onboarding starts so the new screens do not see repositories built for the
        // previous user.
        clearSingletons()
        QuotaManager.quotaTypes = null
        OnboardingIntroActivity.startOnboardingActivity(act, true, true)
        act.finish()
    }

    private fun clearSingletons() {
        // Koin is reloaded first, then each repository singleton is destroyed.
        reloadKoinModules()
        QuestionRepository.destroyInstance()
        PurchaseRepository.destroyInstance()
        SimpleUIRepository.destroyInstance()
        CourseRepository.destroyInstance()
        TutorProfileRepository.destroyInstance()
        OnboardingRepository.destroyInstance()
        EarningsRepository.destroyInstance()
        destroyHomeRepositories()
        DordeMexRepository.destroyInstance()
        ProfileRepository.destroyInstance()
        LiveRepository.destroyInstance()
        FavTutorRepository.destroyInstance()
        SearchRepository.destroyInstance()
        BundleOptionsRepository.destroyInstance()
        InstructorRepository.destroyInstance()
        MyLearningRepository.destroyInstance()
        AskingRepository.destroyInstance()
    }

    private fun reloadKoinModules() {
        // Unloading then reloading the same module list drops instances Koin already created, so
        // injected dependencies are rebuilt on next use.
        unloadKoinModules(AppModules.appModules) // Unload all modules previously loaded
        loadKoinModules(AppModules.appModules) // Reload Koin modules
    }

    private fun showWrongRoleDialog(activity: Activity, role: Role) {
        // Without a FragmentActivity the dialog cannot be shown, so the method returns silently
        // and the user stays on the current screen.
        val fragmentActivity = activity as? FragmentActivity ?: return
        val fragmentManager = fragmentActivity.supportFragmentManager ?: return

        ImageDialogFragment.getBuilder()
            .setTitle("Gotcha")
            .setDescription("You logged in an account which role is ${role.value}. " +
                    "Please log in with student or tutor account")
            .setPositiveButtonText(StringResourceIds.common_ok)
            .setActionListener(WrongRoleLogoutListener(activity))
            .build(fragmentManager, null)
    }

    /**
     * Confirming the dialog logs out through the activity the dialog was built with.
     */
    class WrongRoleLogoutListener(private val activity: Activity) : DialogCallback() {
        override fun onConfirmClick() {
            logout(activity)
        }
    }
}
