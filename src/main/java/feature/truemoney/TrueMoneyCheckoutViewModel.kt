/*
 * Drives a two-step TrueMoney payment. postPhoneNumber creates a pending payment, and postCheckout
 * then submits the OTP to complete it. Both calls set loadingEvent around a repository call on
 * viewModelScope and send failures through handleError into errorEvent. The repository singleton
 * holds the pending state between the two steps, so postCheckout fails unless a build-pending call
 * has succeeded and its state has not yet been cleared.
 */
package feature.truemoney

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.architecture.ApiException
import app.architecture.Result as ApiResult
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException

import app.resources.StringResourceIds

import app.ui3.getString

import co.gallara.datamodel.model.transaction.student.DiscountType
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

import kotlinx.coroutines.launch

class TrueMoneyCheckoutViewModel(
        application: Application,
        private var plan: Plan
) : AndroidViewModel(application) {

    private val repository = TrueMoneyRepository.getInstance()

    /**
     * Fired with no payload when build-pending succeeds. After that, postCheckout is the next call
     * the flow expects.
     */
    val buildPendingSuccessEvent = SingleLiveEvent<Void>()
    val checkoutSuccessEvent = SingleLiveEvent<Subscription>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    /**
     * This is MutableLiveData rather than a single event, so the message stays until
     * resetErrorState sets it to null.
     */
    val errorEvent = MutableLiveData<String>()

    private fun handleError(e: Exception) {
        // UnknownException maps to the no-internet string. ApiException and every other exception
        // both show their own message, which may be null.
        when (e) {
            is UnknownException -> errorEvent.value = getString(StringResourceIds.common_no_internet_msg)
            is ApiException -> errorEvent.value = e.message
            else -> errorEvent.value = e.message
        }
    }

    fun postCheckout(otp: String) {
        viewModelScope.launch {
            loadingEvent.value = true
            when (val result = repository.postCheckout(otp)) {
                is ApiResult.Loading -> Unit
                is ApiResult.Success -> {
                    checkoutSuccessEvent.value = result.data.saleItem
                }
                is ApiResult.Failure -> {
                    handleError(result.exception)
                }
            }
            // This runs after every result branch, so the loading flag is cleared on both success
            // and failure.
            loadingEvent.value = false
        }
    }

    fun postPhoneNumber(phoneNumber: String) {
        // Returns with no loading or error event when the plan has no TrueMoney payment method.
        val method = plan.findPaymentMethodByName(MethodType.TRUE_MONEY) ?: return
        viewModelScope.launch {
            loadingEvent.value = true
            // Only a PromotionCode discount supplies a code. Any other discount type, or no
            // discount, sends null.
            when (val result = repository.postBuildPending(phoneNumber, method.id, (method.discount?.discountType as? DiscountType.PromotionCode)?.code)) {
                is ApiResult.Loading -> Unit
                is ApiResult.Success -> {
                    buildPendingSuccessEvent.call()
                }
                is ApiResult.Failure -> {
                    handleError(result.exception)
                }
            }
            loadingEvent.value = false
        }
    }

    fun resetErrorState() {
        errorEvent.value = null
    }
}
