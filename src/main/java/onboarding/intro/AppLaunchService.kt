/*
 * Runs the two app-launch requests: the logged-in account check and the terms-and-privacy update.
 * On success it stores the returned launch data in AppPrefs, then returns the same Result. A
 * failed result is returned without touching preferences.
 */
package onboarding.intro

import app.architecture.Result
import app.config2.AppPrefs
import app.onboarding.signin.AppLaunchRepository
import co.gallara.datamodel.model.account.AppLaunchData

object AppLaunchService {
private fun saveAppLaunchData(result: Result.Success<AppLaunchData>) {
    AppPrefs.saveAppLaunchDataForLaunch(result.data)
    // Each search-subject list is written only when the response carries it, so a missing list
    // keeps whatever AppPrefs already holds.
    result.data.searchSubjectsData?.normal?.let { normalSearchSubjects ->
        AppPrefs.normalSearchSubjects = normalSearchSubjects
    }
    result.data.searchSubjectsData?.timeBased?.let {
        AppPrefs.timeBasedSearchSubjects = it
    }
}

suspend fun callLoggedInAppLaunch(): Result<AppLaunchData> {
    val result = AppLaunchRepository.getInstance().doAccountCheck()
    if (result is Result.Success) {
        saveAppLaunchData(result)
    }
    return result
}

suspend fun callTermsConditionsAppLaunch(): Result<AppLaunchData>{
    val result = AppLaunchRepository.getInstance().updateTermsAndPrivacyCondition()
    if (result is Result.Success) {
        saveAppLaunchData(result)
    }
    return result
}
}
