/*
 * Success handler for the school save: it stores the returned launch data in prefs, then fires the
 * view model's updateSuccessEvent.
 */
package app.profile

import app.config2.AppPrefs
import co.gallara.datamodel.model.account.AppLaunchData

class SchoolSaveCallback(private val viewModel: EditUnverifiedSchoolViewModel) : (AppLaunchData) -> Unit {

    override fun invoke(appLaunchData: AppLaunchData) {
        AppPrefs.saveAppLaunchDataForProfile(appLaunchData)
        viewModel.updateSuccessEvent.call()
    }
}
