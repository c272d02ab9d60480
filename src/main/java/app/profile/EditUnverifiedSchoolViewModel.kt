/*
 * Holds an editable school name seeded from stored user prefs and updates it through updateText
 * without any network call. On save it sends the name as the SCHOOL_NAME profile column, and
 * SchoolSaveCallback handles the result by firing updateSuccessEvent.
 */
package app.profile

import android.app.Application
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import app.ui3.ProfileColumn

class EditUnverifiedSchoolViewModel(application: Application) : BaseLoadingViewModel(application) {

    var schoolName: String = AppPrefs.UserPrefs.schoolName ?: ""

    val updateSuccessEvent = SingleLiveEvent<Void>()

    private val profileRepository = ProfileRemoteDataSource()

    fun save() {
        sendApi {
            handleResult(
                profileRepository.updateProfileColumn(mapOf(ProfileColumn.SCHOOL_NAME to schoolName)),
                SchoolSaveCallback(this@EditUnverifiedSchoolViewModel)
            )
        }
    }

    /**
     * updating current edited school name but not update backend api
     */
    fun updateText(text: String) {
        this.schoolName = text
    }

}
