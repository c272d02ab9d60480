/*
 * Base view model that loads a checkout collection detail from the shared repository and passes a
 * successful result to the subclass's handleCheckoutCollectionDetail. Failures become one-shot
 * events. One API error code has its own event, other API errors post their message, and an
 * UnknownException triggers the no-internet event. It also holds events for the screen to observe:
 * content lists, course clicks and live topic clicks.
 */
package bundle.ui

import android.app.Application
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionDetail

abstract class CheckoutCollectionViewModel(application: Application) : BaseLoadingViewModel(application) {
    val repository = BundleOptionsRepository.getInstance()
    val contentUiModels = SingleLiveEvent<List<BundleCartUiModel>>()
    val courseClickEvent = SingleLiveEvent<Course>()
    val liveTopicClickEvent = SingleLiveEvent<LiveTopic>()
    val checkoutCollectionErrorEvent = SingleLiveEvent<Void>()

    /**
     * Exceptions of any other type raise no event.
     */
    private fun handleError(failure: Result.Failure) {
        val ex = failure.exception
        if (ex is ApiException) {
            // This error code is reported through its own event instead of the generic error message
            if (ex.errorCode == "20-300-0030-000") {
                checkoutCollectionErrorEvent.call()
            } else {
                errorMsgEvent.postValue(failure.exception.message)
            }
        } else if (ex is UnknownException) {
            noInternetEvent.call()
        }
    }

    abstract fun handleCheckoutCollectionDetail(collectionDetail: CheckoutCollectionDetail)

    fun fetchCheckoutCollectionDetail(id: Int) {
        // A Loading result is ignored, so only Success or Failure lead to a call.
        sendApi {
            when (val res = repository.getCheckoutCollectionDetail(id)) {
                is Result.Loading -> Unit
                is Result.Success -> handleCheckoutCollectionDetail(res.data)
                is Result.Failure -> handleError(res)
            }
        }
    }
}
