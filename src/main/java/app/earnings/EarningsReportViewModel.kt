/*
 * Exposes earnings data from the shared repository to the UI as LiveData. periods loads once when
 * first observed, and each getStatisticsData call returns a new LiveData that loads that month.
 * refreshAllStaticsData tells the repository to refresh, then fires refreshEvent.
 */
package app.earnings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.architecture.Result
import co.gallara.datamodel.model.cashout.EarningsReport
import co.gallara.datamodel.model.common.Period

class EarningsReportViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = EarningsRepository.getInstance()

    val refreshEvent = MutableLiveData<Void>()

    val periods: LiveData<Result<List<Period>>> = liveData {
        emit(repository.getPeriods())
    }

    fun getStatisticsData(yearMonth: String): LiveData<Result<EarningsReport.StatisticsData>>
        = liveData {
        emit(repository.getStatisticsData(yearMonth))
    }

    fun refreshAllStaticsData() {
        repository.refreshAllStaticsData()
        // Void has no instances, so the event carries null and only the emission itself matters.
        refreshEvent.value = null
    }
}
