/*
 * Loads the goal settings for the subject id stored in preferences and exposes them to the screen
 * as observables. It also lets the user step the quiz count and days per week through the ranges
 * the goal allows, then submits the choice. Every derived observable reads the shared garvaNixGoal
 * when it is updated, and falls back to defaults while that field is null. start() must run first.
 * After a successful load, each observable is refreshed before dataIsReady fires. submit() sends
 * the current values and reports the result through its own events.
 */
package co.drasalix.gallara.feature.garvanix.phase1.setgoal

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.ObservableBooleanEx
import co.drasalix.gallara.architecture.ObservableFieldEx
import co.drasalix.gallara.architecture.ObservableIntEx
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.garvanix.GarvaNixGoal

class SetTargetViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once when the view model is built, so a later change in preferences is not seen by this
     * instance.
     */
    private val subjectId = PrefManager.getGarvaNixSubjectId(App.appCxt())
    /**
     * Stays null until a load succeeds, so the steppers and updateGoal do nothing before then.
     */
    private var garvaNixGoal: GarvaNixGoal? = null

    val isLoading = ObservableBoolean(false)
    val isNetworkError = ObservableBoolean(false)
    val dataIsReady = SingleLiveEvent<Void>()

    val showLoadingEvent = SingleLiveEvent<Boolean>()
    val updateSuccessEvent = SingleLiveEvent<Void>()
    val errorMsg = SingleLiveEvent<String>()
    val noInternetEvent = SingleLiveEvent<Void>()

    /**
     * Clears any earlier network error before the request, so a retry starts from the loading
     * state.
     */
    fun start() {
        isLoading.set(true)
        isNetworkError.set(false)
        getEcGoal(GarvaNixRepository.getInstance())
    }

    val goal = ObservableFieldEx { garvaNixGoal?.goal }
    /**
     * Uses the stored count, or else the first entry of the allowed range, or else 1. For example,
     * a null count with range [5, 10, 15] gives 5.
     */
    val quizCount = ObservableIntEx { garvaNixGoal?.quizCount ?: garvaNixGoal?.selectQuizCountRange?.first() ?: 1 }
    val daysPerWeek = ObservableIntEx { garvaNixGoal?.days ?: garvaNixGoal?.selectDaysRange?.first() ?: 1 }

    /**
     * The number of entries in the level range, or 2 when there is no goal or range.
     */
    val interval = ObservableIntEx { garvaNixGoal?.selectLevelRange?.size ?: 2 }

    // Index of the chosen goal (or the default goal) in the level range
    val goalProgress = ObservableIntEx {
        // Returns -1 when the goal is set but absent from the range. When neither goal nor
        // defaultGoal is set, it returns 0. For example, range [A, B, C] with goal B gives 1.
        if(garvaNixGoal?.goal != null && garvaNixGoal != null && garvaNixGoal?.selectLevelRange != null) {
            garvaNixGoal?.selectLevelRange?.forEachIndexed { index, s ->
                if (s == garvaNixGoal?.goal) return@ObservableIntEx index
            }
            -1
        } else if (garvaNixGoal?.defaultGoal != null && garvaNixGoal != null && garvaNixGoal?.selectLevelRange != null) {
            garvaNixGoal?.selectLevelRange?.forEachIndexed { index, s ->
            if (s == garvaNixGoal?.defaultGoal) return@ObservableIntEx index
            }
            -1
        } else {
            0
        }
    }

    val levelProgress: ObservableIntEx = ObservableIntEx {
        // Same search for the current level; a level missing from the range, including a null
        // level, yields -1.
        if (garvaNixGoal != null && garvaNixGoal?.selectLevelRange != null) {
            garvaNixGoal?.selectLevelRange?.forEachIndexed { index, s ->
                if (s == garvaNixGoal?.level) return@ObservableIntEx index
            }
            -1
        } else {
            0
        }
    }

    // change plus and minus button enabled status
    val isPlusQuizEnabled = ObservableBooleanEx { garvaNixGoal?.selectQuizCountRange?.let {
        // For example, with range [1, 3, 5] and a count of 5, the index 2 equals lastIndex, so
        // plus is disabled. A value not in the range gives -1, which leaves both buttons enabled
        // for a non-empty range. A null range or goal gives false.
        it.indexOf(quizCount.get()) != it.lastIndex
    } == true }

    val isMinusQuizEnabled = ObservableBooleanEx { garvaNixGoal?.selectQuizCountRange?.let {
        it.indexOf(quizCount.get()) != 0
    } == true }

    val isPlusDayEnabled = ObservableBooleanEx { garvaNixGoal?.selectDaysRange?.let {
        it.indexOf(daysPerWeek.get()) != it.lastIndex
    } == true }

    val isMinusDayEnabled = ObservableBooleanEx { garvaNixGoal?.selectDaysRange?.let {
        it.indexOf(daysPerWeek.get()) != 0
    } == true }


    /**
     * An index outside the range is ignored, and only goal is set here.
     */
    fun updateGoal(index: Int) {
        garvaNixGoal?.selectLevelRange?.getOrNull(index)?.let { goal.set(it) }
    }

    fun updateQuizCount(diff: Int) {
        // A current value not in the range gives index -1, so a step of +1 picks the first entry.
        // For example, in range [3, 5, 7], 5 with diff -1 becomes 3. Steps past either end fail
        // getOrNull and change nothing.
        val index = garvaNixGoal?.selectQuizCountRange?.indexOfFirst { it == quizCount.get() } ?: -1

        garvaNixGoal?.selectQuizCountRange?.getOrNull(index + diff)?.let {
            quizCount.set(it)
            isPlusQuizEnabled.update()
            isMinusQuizEnabled.update()
        }

        // Tracked on every call, even when the value did not move.
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_set_quiz_count, null)
    }

    fun updateDaysPerWeek(diff: Int) {

        // Same stepping rules as updateQuizCount, applied to the days range.
        val index = garvaNixGoal?.selectDaysRange?.indexOfFirst { it == daysPerWeek.get() } ?: -1

        garvaNixGoal?.selectDaysRange?.getOrNull(index + diff)?.let {
            daysPerWeek.set(it)
            isPlusDayEnabled.update()
            isMinusDayEnabled.update()
        }
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_assessment_set_day, null)
    }

    fun submit() {
        // Only the failure callbacks clear this flag; success is signalled through
        // updateSuccessEvent instead.
        showLoadingEvent.value = true
        setEcGoal(GarvaNixRepository.getInstance())
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_assessment_set_day_time_done, null)

    }

    private fun getEcGoal(repository: GarvaNixRepository) {
        repository.getEcGoal(subjectId, object : LoadDataCallback<GarvaNixGoal> {
            override fun onDataLoaded(data: GarvaNixGoal) {
                // Stored before the updates below, because every observable lambda reads
                // garvaNixGoal when it recomputes.
                garvaNixGoal = data

                //update value to show observables
                goal.update()
                quizCount.update()
                daysPerWeek.update()
                interval.update()
                goalProgress.update()
                levelProgress.update()
                isPlusQuizEnabled.update()
                isMinusQuizEnabled.update()
                isPlusDayEnabled.update()
                isMinusDayEnabled.update()

                dataIsReady.call()
                isLoading.set(false)
            }

            // An API failure does not set isNetworkError; the message goes to errorMsg.
            override fun onApiError(msg: String?) {
                isLoading.set(false)
                errorMsg.value = msg
            }

            override fun onNetworkError() {
                isLoading.set(false)
                isNetworkError.set(true)
            }
        })
    }

    private fun setEcGoal(repository: GarvaNixRepository) {
        // Sends whatever the observables hold at this moment, including values the user never
        // changed.
        repository.setEcGoal(subjectId, goal.get(), quizCount.get(), daysPerWeek.get(), object : SetDataCallback {
            override fun onDataSet() {
                // Broadcasts and refreshes the practice intros before the success event, so
                // listeners are notified before the screen reacts.
                BroadcastHandler.getInstance().sendExamAssessmentTargetSet()
                repository.refreshPracticeIntros()
                updateSuccessEvent.call()
            }

            override fun onApiError(msg: String?) {
                showLoadingEvent.value = false
                errorMsg.value = msg
            }

            override fun onNetworkError() {
                showLoadingEvent.value = false
                noInternetEvent.call()
            }
        })
    }
}
