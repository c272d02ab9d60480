/*
 * Holds editable tutor introduction text, which starts from the cached value or an empty string.
 * save sends that text as the TUTOR_INTRO column through sendApi, and a successful result is
 * stored through AppPrefs before updateSuccessEvent fires.
 */
package app.profile

import android.app.Application
import app.config2.AppPrefs
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import app.ui3.ProfileColumn

class EditTutorAboutMeViewModel(application: Application) : BaseLoadingViewModel(application) {

    val maxTextLength = 500
    var aboutMeText = AppPrefs.UserPrefs.tutorIntroduction ?: ""
    val updateSuccessEvent = SingleLiveEvent<Void>()
    private val repository = ProfileRemoteDataSource()

    fun updateText(text: String) {
        aboutMeText = text
    }

    fun save() {
        sendApi {
            val result = repository.updateProfileColumn(mapOf(ProfileColumn.TUTOR_INTRO to aboutMeText))
            handleResult(result) {
                AppPrefs.saveAppLaunchDataForProfile(it)
                updateSuccessEvent.call()
            }
        }
    }
}
