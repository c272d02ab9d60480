/*
 * Exposes dashboard data to the UI as LiveData. `periods` loads once per ViewModel, when first
 * observed. Each getStatisticsData call returns a new LiveData that starts its own repository
 * request for that yearMonth.
 */
package dashboard

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import app.architecture.Result

import co.gallara.datamodel.model.common.Period
import co.gallara.datamodel.model.student.dashboard.LearningReport

class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = StudentDashboardRepository.getInstance()
    val periods: LiveData<Result<List<Period>>> = liveData {
        emit(repository.getPeriod())
    }

    fun getStatisticsData(yearMonth: String): LiveData<Result<LearningReport.StatisticsData>> = liveData {
        emit(repository.getStatisticsData(yearMonth))
    }
}
