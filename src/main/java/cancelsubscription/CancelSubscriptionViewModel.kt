/*
 * Holds the state shared by the cancellation reason pages and loads the questionnaire that feeds
 * them. getSubscriptionCancelMethod fetches the cancel method for paymentModelId. On success it
 * publishes the questionnaire items through reasonCategoryList, which the category page reads.
 */
package cancelsubscription

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.SingleLiveEvent
import app.architecture.safeApiCall
import app.config2.AppPrefs
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.transaction.student.CancelReasonCategory
import co.gallara.datamodel.model.transaction.student.CancelReasonChoice
import architecture.ResultUtils
import app.ui2.BaseLoadingViewModel

class CancelSubscriptionViewModel(application: Application) : BaseLoadingViewModel(application) {
    private val apiService = ApiV3.create(AppPrefs.getSenderInfo())

    var planName: String = ""
    /**
     * getSubscriptionCancelMethod uses this as its request parameter, so it has to be set first;
     * it starts at 0.
     */
    var paymentModelId: Int = 0

    private var questionnaireId: Int = 0

    val reasonCategoryList = MutableLiveData<List<CancelReasonCategory>>()

    val chosenCategory = SingleLiveEvent<CancelReasonCategory>()
    val chosenChoice = SingleLiveEvent<CancelReasonChoice>()

    var comment = ""

    val cancelSuccessEvent = SingleLiveEvent<Void?>()

    fun getSubscriptionCancelMethod() {
        sendApi {
            val result = safeApiCall {
                ResultUtils.getResult(apiService.getSubscriptionCancelMethod(paymentModelId))
            }
            handleResult(result) {
                // A missing questionnaire gives an id of 0 and a null category list.
                questionnaireId = it.questionnaire?.questionnaireId ?: 0
                reasonCategoryList.value = it.questionnaire?.items
            }
        }
    }
}
