/*
 * Holds the notification settings list and a loading flag for the settings screen. It serves as
 * the callback for both the settings fetch and the settings post. Fetching starts as soon as the
 * object is built. A successful fetch refills the observable list, an API error posts a formatted
 * message, and a network failure fires a one-shot event that tells the screen which call to retry.
 * Toggling a row's switch writes the new state into that item and posts the whole list back.
 */
package co.drasalix.gallara.feature.notificationsetting.viewmodel

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.interfaces.RecyclerViewListListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.account.NotificationSetting
import co.gallara.datamodel.model.api.BaseResponse

class NotificationSettingViewModel : ApiResponseCallback, RecyclerViewListListener {

    val errorMsgEvent: MutableLiveData<String> = MutableLiveData()
    val noInternetReFetchDataEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val noInternetReSendDataEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    var notificationSettingItems: ObservableArrayList<NotificationSetting> = ObservableArrayList()

    var isLoading: ObservableBoolean = ObservableBoolean(false)

    init {
        fetchData()
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        isLoading.set(false)

        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_NOTIFICATION_SETTINGS -> {
                // Cleared before adding, so a refetch replaces the list instead of appending to
                // it.
                notificationSettingItems.clear()

                // A response without data throws here, after the list has already been cleared.
                val data = response?.data
                        ?: throw TypeCastException("null cannot be cast to non-null type kotlin.collections.List<co.gallara.datamodel.model.account.NotificationSetting>")
                notificationSettingItems.addAll(data as List<NotificationSetting>)

            }
            else -> {

            }
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        isLoading.set(false)

        errorMsgEvent.postValue(UIUtils.getFormattedErrorMessage(App.appCxt(), response))
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        isLoading.set(false)

        when(requestCode) {
            ApiResponseCallback.RequestCode.GET_NOTIFICATION_SETTINGS -> {
                noInternetReFetchDataEvent.call()
            }
            ApiResponseCallback.RequestCode.POST_NOTIFICATION_SETTINGS -> {
                noInternetReSendDataEvent.call()
            }
            else -> {}
        }
    }

    override fun onItemClick(viewType: Int, view: View?, adapterPos: Int) {
        when (view?.id) {
            R.id.switch_button -> {
                val item = notificationSettingItems[adapterPos]
                // The switch has already toggled when the click arrives, so its checked state is
                // the new value copied into the item.
                item.active = (view as SwitchCompat).isChecked

                updateSettings()
            }
        }
    }

    fun fetchData() {
        isLoading.set(true)

        ApiCaller.getInstance(App.appCxt()).getNotificationSettings(this)
    }

    /**
     * Unlike fetchData, this does not set isLoading, and it sends every item, not only the one
     * that changed.
     */
    fun updateSettings() {
        ApiCaller.getInstance(App.appCxt()).postNotificationSettings(notificationSettingItems, this)
    }
}
