/*
 * Loads notification settings into a LiveData list, lets the user toggle one by position and sends
 * the whole list back. Both fetch and update failures go through handleError, which picks the
 * no-internet event matching the step that failed, so the screen can retry fetching or resending.
 */
package notificationsetting.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.account.NotificationSetting
import kotlinx.coroutines.launch
import notificationsetting.NotificationSettingRemoteDataSource

class NotificationSettingViewModel(
    application: Application,
    private val dataSource: NotificationSettingRemoteDataSource = NotificationSettingRemoteDataSource()
) : BaseLoadingViewModel(application) {

    private val settings: MutableLiveData<List<NotificationSetting>> = MutableLiveData()
    private val reFetchDataEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val reSendDataEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Only ApiException and UnknownException produce a signal; any other exception, including
     * null, is dropped.
     */
    private fun handleError(e: Exception?, event: SingleLiveEvent<Void>) {
        when (e) {
            is ApiException -> errorMsgEvent.postValue(e.message)
            is UnknownException -> event.call()
            else -> {
                // do nothing
            }
        }
    }

    val data: MutableLiveData<List<NotificationSetting>>
        get() = settings

    val noInternetReFetchDataEvent: SingleLiveEvent<Void>
        get() = reFetchDataEvent

    val noInternetReSendDataEvent: SingleLiveEvent<Void>
        get() = reSendDataEvent

    fun fetchData() {
        sendApi {
            when(val result = dataSource.getNotificationSettings()) {
                is Result.Success -> {
                    settings.value = result.data
                }
                is Result.Failure -> handleError(result.exception, noInternetReFetchDataEvent)
                else -> {}
            }
        }
    }

    /**
     * If the list is null or position is out of range, e.g. 5 in a 3-item list, nothing changes
     * and no request is sent.
     */
    fun onSettingSwitch(position: Int) {
        settings.value?.getOrNull(position)?.let {
            // Flips the flag on the existing object in place; settings.value is not reassigned.
            it.isActive = !it.isActive
        } ?: return

        updateSettings()
    }

    fun updateSettings() {
        viewModelScope.launch {
            // The whole current list is posted, so one toggle sends every setting.
            val settings = data.value ?: return@launch

            val result = dataSource.postNotificationSettings(settings)

            if (result is Result.Failure) {
                // A failure with a null exception ends the coroutine without any event.
                handleError(result.exception ?: return@launch, noInternetReSendDataEvent)
            }
        }
    }

}
