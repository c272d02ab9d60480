/*
 * Loads delivery details and validates phone numbers for a delivery form, and reports results
 * through single-shot events. fetch runs getDeliveryInfo inside sendApi, which stores the cities
 * and publishes the detail. If a saved DeliveryInfo was already posted to latestDeliveryInfoEvent,
 * restoreSelection maps its city and town back to list positions.
 */
package delivery

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.payment.helper.PurchaseRepository
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.CityWithTown
import co.gallara.datamodel.model.transaction.student.DeliveryDetail
import co.gallara.datamodel.model.transaction.student.DeliveryInfo
import kotlinx.coroutines.launch

class DeliveryViewModel(application: Application) : BaseLoadingViewModel(application) {

    private val repository = PurchaseRepository.getInstance()

    val latestDeliveryInfoEvent = SingleLiveEvent<DeliveryInfo>()
    val deliveryDetail = SingleLiveEvent<DeliveryDetail>()
    val invalidPhoneNumberEvent = SingleLiveEvent<String>()

    /**
     * Index into cities of the selected city; -1 means none, and restoreSelection also sets -1
     * when the saved city is not in the list.
     */
    var cityPosition: Int = -1
    /**
     * Index into the selected city's towns; restoreSelection changes it only when the city is
     * found, otherwise the previous value stays.
     */
    var districtPosition: Int = 0
    var cities: List<CityWithTown> = ArrayList()

    fun fetch() {
        sendApi {
            getDeliveryInfo()
        }
    }

    private suspend fun getDeliveryInfo() {
        val result = repository.getDeliveryDetail()
        handleResult(result) { detail ->
            cities = detail.cities
            deliveryDetail.value = detail
            // The selection is restored only if a saved DeliveryInfo was set before this result
            // arrived; cities must be assigned first because it is passed in.
            latestDeliveryInfoEvent.value?.let {
                restoreSelection(it, cities)
            }
        }
    }

    fun checkPhoneNumberValidation(phoneNumber: String) {
        viewModelScope.launch {
            // A null value means the number passed; a failure posts the exception message, and any
            // other result posts the generic format error string.
            invalidPhoneNumberEvent.value =
                when (val response = repository.postCheckDeliveryPhone(phoneNumber)) {
                    is Result.Success -> null
                    is Result.Failure -> response.exception.message
                    else -> getString(StringResourceIds.phone_sign_up_format_error)
                }
        }
    }

    // Finds the city and town of the given delivery info in the list; an unknown town falls back to the first one.
    internal fun restoreSelection(info: DeliveryInfo, list: List<CityWithTown>) {
        cityPosition = list
            .indexOfFirst { it.id == info.city.id }
            .also { index ->
                if (index != -1) {
                    val towns = list[index].towns
                    districtPosition = towns.indexOfFirst { it.id == info.town.id }.takeIf { it != -1 } ?: 0
                }
            }
    }
}
