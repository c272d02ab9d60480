/*
 * Backs the practice timeline screen. start() resets the ready and error flags, then loads
 * practice history and dashboard data from GarvaNixRepository through two independent callbacks.
 * Each success sets its own ready flag, whose setter recomputes isDataReady, so the screen counts
 * as ready only after both have arrived. Either failure sets isError. Clicks map position 0 to the
 * assessment card and later positions to todayPracticesDataList entries, and navigation leaves
 * through SingleLiveEvent bundles.
 */
package co.drasalix.gallara.feature.garvanix.phase1.todaypractice

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.ObservableBooleanEx
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.QuizzesType
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.TodayPracticesData
import co.gallara.datamodel.model.garvanix.TodayPracticesHistory

class PracticeTimelineViewModel(application: Application) : AndroidViewModel(application) {

    var isPracticeHistoryReady = false
        set(value) {
            // The field is stored before update() so the isDataReady lambda reads the new value.
            field = value
            isDataReady.update()
        }
    var isPracticesDataReady = false
        set(value) {
            field = value
            isDataReady.update()
        }

    // binding data
    val todayPracticesDataList = ObservableArrayList<TodayPracticesData>()
    /**
     * Null until the dashboard loads, so an index 0 click before then opens the assessment intro.
     */
    val practicesData = ObservableField<PracticesData>()
    val isError = ObservableBoolean()
    /**
     * Recomputed only when a ready-flag setter calls update().
     */
    val isDataReady = ObservableBooleanEx {
        isPracticeHistoryReady && isPracticesDataReady
    }

    // events to drive view
    val startQuizTakingEvent = SingleLiveEvent<Bundle>()
    val startTakingAssessmentEvent = SingleLiveEvent<Bundle>()
    val startAssessmentResultEvent = SingleLiveEvent<Bundle>()
    val showReachGoalDialogEvent = SingleLiveEvent<Void>()
    val showReachHighestGoalDialogEvent = SingleLiveEvent<Void>()
    val showErrorDialogEvent = SingleLiveEvent<String>()

    fun start() {
        // Going through the setters forces isDataReady back to false while reloading.
        isPracticeHistoryReady = false
        isPracticesDataReady = false
        isError.set(false)

        getDataFromRepository(GarvaNixRepository.getInstance())
    }

    fun onItemClick(index: Int) {
        // Index 0 is the assessment card: the result screen if the assessment is completed, else
        // the intro.
        if (index == 0) {
            if (practicesData.get()?.isAssessmentCompleted == true) {
                startAssessmentResultActivity()
            } else {
                startAssessmentIntroActivity()
            }
            return
        }

        // index starts from 0 at the position after Assessment card
        val practiceHistory = todayPracticesDataList.getOrNull(index - 1)?.takeIf { it.id > 0 }
        // Entries are offset by one, e.g. index 1 reads list element 0; an out-of-range index or
        // an id of 0 or less yields null and the click is ignored.
        practiceHistory?.let {
            val bundle = Bundle()
            bundle.putInt("DATA_INT", it.id)
            startQuizTakingEvent.value = bundle
        }
    }

    private fun startAssessmentIntroActivity() {
        val bundle = Bundle()
        // May be null when the dashboard or its curriculum is missing; the null is stored under
        // the key.
        val name = practicesData.get()?.learningPlanCurriculum?.name

        bundle.putString("STRING_ASSESSMENT_NAME", name)
        startTakingAssessmentEvent.value = bundle
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_main_exam_assmt, null)
    }

    private fun startAssessmentResultActivity() {
        val bundle = Bundle()
        bundle.putSerializable("DATA_SERIALIZABLE", QuizzesType.ASSESSMENT)
        startAssessmentResultEvent.value = bundle
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_main_revisit_exam_assmt, null)
    }

    private fun getDataFromRepository(repository: GarvaNixRepository) {
        val garvaNixSubjectId = PrefManager.getGarvaNixSubjectId(App.appCxt())
        // Without a saved subject id nothing loads, so both ready flags stay false and isError
        // stays false.
        if (garvaNixSubjectId <= 0) {
            return
        }

        // The two requests are independent and may complete in either order.
        repository.getTodayPracticesHistory(garvaNixSubjectId, object : LoadDataCallback<TodayPracticesHistory> {
            override fun onDataLoaded(data: TodayPracticesHistory) {
                todayPracticesDataList.clear()
                todayPracticesDataList.addAll(data.todayPracticesData)
                // isHitGoal is checked first, so when both flags are set only the reach-goal
                // dialog is shown.
                if (data.isHitGoal) {
                    showReachGoalDialogEvent.call()
                    repository.refreshTodayPracticeData()
                } else if (data.isHitHighestGoal) {
                    showReachHighestGoalDialogEvent.call()
                    repository.refreshTodayPracticeData()
                }

                // Set only on success; error callbacks leave it false, so isDataReady stays false.
                isPracticeHistoryReady = true
            }

            override fun onApiError(msg: String?) {
                isError.set(true)
                showErrorDialogEvent.value = msg
            }

            override fun onNetworkError() {
                // Network failures set the error flag but show no dialog, unlike API errors.
                isError.set(true)
            }
        })

        repository.getDashboard(garvaNixSubjectId, object : LoadDataCallback<PracticesData> {
            override fun onDataLoaded(data: PracticesData) {
                practicesData.set(data)
                isPracticesDataReady = true
            }

            override fun onApiError(msg: String?) {
                isError.set(true)
                showErrorDialogEvent.value = msg
            }

            override fun onNetworkError() {
                isError.set(true)
            }
        })
    }
}
