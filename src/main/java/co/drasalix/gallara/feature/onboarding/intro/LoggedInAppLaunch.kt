/*
 * Account-check launch request for a signed-in user. onSuccess stores the returned user and its
 * search subjects in preferences, and the tracking hook then sends an app-launch event tagged with
 * role, platform and version.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.text.TextUtils

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App as GallaraApplication
import co.drasalix.gallara.datastore.method.SearchSubjectDataMethod
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.CoreDataUtil
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.LoggedinUser
import co.gallara.datamodel.model.api.BaseResponse

open class LoggedInAppLaunch : AppLaunchApi() {

    override fun callApi(listener: ApiResponseCallback) {
        ApiCaller.getInstance(GallaraApplication.getContext()).doAccountCheck(listener)
    }

    override fun onSuccess(response: BaseResponse<*>?) {
        // Nothing is stored when data is null or is not a LoggedinUser.
        response?.data?.let {
            if (it is LoggedinUser) {
                PrefManager.saveUserOnAppLaunch(App.appCxt(), it);
                SearchSubjectDataMethod().saveAllSearchSubjects(it.searchSubjects)
                PrefManager.setTimeBasedSearchSubjects(App.appCxt(), it.timeBasedSearchSubjects);
                // When profile columns are listed and the profile already counts as complete, the
                // verify dialog is marked as shown.
                if (!TextUtils.isEmpty(PrefManager.getProfileColumnsToCheck(App.appCxt())) &&
                    PrefManager.isProfileCompleted(App.appCxt())) {
                    PrefManager.setProfileVerifyDialogShown(App.appCxt());
                }
            }
        }
    }

    override fun postApiTracking() {
        // No event is sent if there is no tracker.
        LeanplumEvent.getTracker()?.apply {
            event(R.string.lp_app_launch)
            // Any non-student role is reported as tutor.
            param("role",  if (PrefManager.isStudent(GallaraApplication.getContext())) "student" else "tutor")
            param("platform", "android");
            param("version", CoreDataUtil.convertAppVersionNameToNumber("7.03.01").toString());
            track()
        }
    }
}
