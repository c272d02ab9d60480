/*
 * Loads the tutor's cashout history through TutorProfileRepository, exposes it with status flags
 * for data binding, and relays UI clicks to the activity as one-shot events. Loading starts when
 * the observed lifecycle reaches ON_CREATE and again on reload. On success the list is replaced,
 * the flags are updated and isDataReadyEvent fires. A network or API error only sets isError, so
 * the previous list and isDataReady stay as they were.
 */
package co.drasalix.gallara.feature.tutorprofile.cashout

import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.tutorprofile.common.TutorProfileRepository
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData

class CashoutHistoryViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * These payload-less events are fired with call(); the activity does the actual paging and
     * opens the dialog.
     */
    val onMonthlyReportNextClickEvent = SingleLiveEvent<Void>()
    val onMonthlyReportBackClickEvent = SingleLiveEvent<Void>()
    val showDatePickerEvent = SingleLiveEvent<Void>()
    val isDataReadyEvent = SingleLiveEvent<Void>()

    var isDataReady = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    /**
     * The activity's pager adapter holds this same list instance once data is ready.
     */
    val cashoutHistoryList = ObservableArrayList<CashoutHistoryData>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData()
    }

    fun loadData() {
        getCashoutHistories(TutorProfileRepository.getInstance())
    }

    fun reload() {
        loadData()
    }

    fun onMonthlyReportNextClick() {
        onMonthlyReportNextClickEvent.call()
    }

    fun onMonthlyReportBackClick() {
        onMonthlyReportBackClickEvent.call()
    }

    fun showDatePicker() {
        showDatePickerEvent.call()
    }

    private fun getCashoutHistories(repository: TutorProfileRepository) {
        // The tutor criteria are refreshed before each history request.
        repository.refreshTutorCriteria()
        repository.getCashoutHistories(object : LoadDataCallback<List<CashoutHistoryData>> {
            override fun onDataLoaded(data: List<CashoutHistoryData>) {
                // Clearing before addAll makes the list hold exactly the latest result. isError is
                // reset so that a successful reload clears an earlier error.
                cashoutHistoryList.clear()
                cashoutHistoryList.addAll(data)
                isError.set(false)
                isDataReady.set(true)
                isDataReadyEvent.call()
            }

            // Errors leave the list, isDataReady and isDataReadyEvent untouched.
            override fun onNetworkError() {
                isError.set(true)
            }

            override fun onApiError(msg: String?) {
                isError.set(true)
            }
        })
    }
}
