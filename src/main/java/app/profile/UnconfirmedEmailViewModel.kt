/*
 * Checks whether an email can be used and, if it can, saves it as the user's unconfirmed email
 * together with the notification choice. onConfirmClick runs inside sendApi. It first asks
 * OnboardingRepository for the email's status, then writes both profile columns through
 * ProfileRepository. Field errors go to emailErrorEvent, and the saved email goes to
 * updateSuccessEvent.
 */
package app.profile

import android.app.Application
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.auth.forms.OnboardingRepository
import app.config2.AppPrefs
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.ProfileColumn
import app.ui3.getString
import co.gallara.datamodel.model.account.EmailVerifyData

class UnconfirmedEmailViewModel(
        application: Application,
        private val onboardingRepository: OnboardingRepository,
        private val repository: ProfileRepository
) : BaseLoadingViewModel(application) {
    val emailErrorEvent = SingleLiveEvent<String>()
    val updateSuccessEvent = SingleLiveEvent<String>()

    private fun isEmailAvailable(data: EmailVerifyData, email: String): Boolean {
        // The email is accepted when its status is "new", or when it is "unverify" and equals the
        // stored unconfirmed email. For example, "unverify" on a different address posts the taken
        // message and returns false.
        return if (data.emailStatus == "new"
                || (data.emailStatus == "unverify"  && email == AppPrefs.UserPrefs.unconfirmedEmail) ) true
        else {
            emailErrorEvent.value = getString(StringResourceIds.signup_email_taken_title)
            false
        }
    }

    private suspend fun updateEmailRelatedFields(email: String, enableEmailNotification: Boolean) {
        // The success event carries the unconfirmed email from the returned user, not the email
        // argument.
        repository.updateProfileColumns(
                mapOf(
                        ProfileColumn.UNCONFIRMED_EMAIL          to email,
                        ProfileColumn.ENABLE_EMAIL_NOTIFICATION to enableEmailNotification
                )
        ).handleResult { updateSuccessEvent.value = it.user.unconfirmedEmail }
    }



    /**
     * A failed status lookup goes to handleFailure, and any other Result variant is ignored. The
     * update runs only after a Success that passes isEmailAvailable.
     */
    fun onConfirmClick(email: String, enableEmailNotification: Boolean) {
        sendApi {
            onboardingRepository.getEmailVerifyStatus(email).run {
                when (this) {
                    is Result.Success -> if (isEmailAvailable(this.data, email)) updateEmailRelatedFields(email, enableEmailNotification)
                    is Result.Failure -> handleFailure(this)
                    else -> {}
                }
            }
        }
    }
}
