/*
 * Sends the tutor's chosen subject ids to the remote profile source and reports the outcome
 * through one-shot events. On success, the returned profile is saved to app preferences before the
 * success event fires, so observers already see the stored data.
 */
package app.tutorprofile

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.tutorprofile.repository.TutorProfileRemoteDataSource

import kotlinx.coroutines.launch

class TutorChooseSubjectViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: TutorProfileRemoteDataSource = TutorProfileRemoteDataSource()

    /**
     * Carries no payload; observers react only to the fact that call() fired.
     */
    val updateSuccessEvent = SingleLiveEvent<Void>()

    val updateFailEvent = SingleLiveEvent<String>()



    /**
     * The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared, and any
     * result other than Success or Failure fires no event.
     */
    fun updateExceptedSubjectsList(subjectList: List<Int>) {
        viewModelScope.launch {
            when (val tutorProfile = repository.updateTutorProfileExceptedSubjects(subjectList)) {
                is Result.Success -> {
                    AppPrefs.saveAppLaunchDataForProfile(tutorProfile.data)
                    updateSuccessEvent.call()
                }
                is Result.Failure -> updateFailEvent.value = tutorProfile.exception.message
                else -> {}

            }
        }
    }
}
