package co.drasalix.gallara.feature.onboarding.intro

import co.drasalix.gallara.application.App as GallaraApplication
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.basic.ExploreAppLaunch

/**
 * Explore-mode launch request for a user who is not signed in. The stored region is sent, and the
 * reply's region, role, avatar and feature flags overwrite the matching preferences.
 */
open class NonLoggedInAppLaunch : AppLaunchApi() {

    override fun callApi(listener: ApiResponseCallback) {
        // With no stored region, no request goes out and the callback never fires, so no hook
        // runs.
        PrefManager.getRegion(App.appCxt())?.let {
            ApiCaller.getInstance(GallaraApplication.getContext()).getAppLaunchExploreMode(it.toString(), listener)
        }
    }

    override fun onSuccess(response: BaseResponse<*>?) {
        response?.data?.let {
            // Null data or any other data type leaves all preferences unchanged.
            if (it is ExploreAppLaunch) {
                PrefManager.setRegionString(App.appCxt(), it.region.name);
                PrefManager.setRegionId(App.appCxt(), it.region.id);
                PrefManager.saveUserAvatarUrl(App.appCxt(), it.profilePic);
                PrefManager.setRoleByName(App.appCxt(), it.roleName);
                PrefManager.setIsHaveHomeQuiz(App.appCxt(), it.showHomeQuiz);
                PrefManager.setHasRecommendTutors(App.appCxt(), it.showHomeRecommendTutor);
                PrefManager.setRegionHasLab(App.appCxt(), it.showLab);
                // The academy entry is the inverse of hideQz, which is also stored directly below.
                PrefManager.setIsHaveHomeAcademy(App.appCxt(), !it.hideQz);
                PrefManager.setHideTimeBasedQuestionEntry(App.appCxt(), it.hideTimeBasedQuestion);
                PrefManager.setHideQZContent(App.appCxt(), it.hideQz);
                PrefManager.setHidePayment(App.appCxt(), it.hidePayment);
                PrefManager.setHideCourseEntry(App.appCxt(), it.hideCourse);
            }
        }
    }
}
