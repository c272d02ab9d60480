/*
 * Holds the LiveData for the pause flow and runs the pause request. onPauseButtonClick only relays
 * the chosen cycle through pauseSubscriptionButtonClickEvent. pauseSubscription calls the
 * repository in viewModelScope, sets isLoading around the call, and then publishes the paused
 * subscription or routes the failure to an error event.
 */
package billinghistory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel
import kotlinx.coroutines.launch

open class PauseSubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on the first pauseSubscription call through the open createRepository, so a subclass
     * can supply another repository.
     */
    private val repository: PauseSubscriptionRepository by lazy { createRepository() }

    val pauseSubscriptionSuccessEvent: MutableLiveData<PaymentModel> = MutableLiveData()
    val pauseSubscriptionButtonClickEvent: MutableLiveData<Int> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val noInternetEvent: MutableLiveData<Boolean> = MutableLiveData()

    private fun handleError(failure: Result.Failure) {
        // Failures of any other exception type set no LiveData.
        when (failure.exception) {
            is ApiException -> {
                errorMessage.value = failure.exception.message
            }
            is UnknownException -> {
                noInternetEvent.value = true
            }
        }
    }

    open fun createRepository(): PauseSubscriptionRepository {
        return PauseSubscriptionRepository()
    }

    fun onPauseButtonClick(cycle: Int) {
        this.pauseSubscriptionButtonClickEvent.value = cycle
    }

    fun pauseSubscription(cycleId: Int, pauseMonths: Int) {
        viewModelScope.launch {
            // Set before the suspending call and cleared after either outcome, so observers see
            // exactly one true/false pair for each request.
            isLoading.value = true
            val result = repository.pauseSubscription(cycleId, pauseMonths)

            if (result is Result.Success) {
                // Publishes only the pausedSubscription part of the response.
                pauseSubscriptionSuccessEvent.value = result.data.pausedSubscription
            } else if (result is Result.Failure) {
                handleError(result)
            }

            isLoading.value = false
        }
    }

}
