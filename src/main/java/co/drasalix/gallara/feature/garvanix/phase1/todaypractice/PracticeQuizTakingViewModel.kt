/*
 * Runs a today-practice quiz session on top of QuizViewModelTemplate. It either starts a new
 * practice or loads an existing one by practiceId, hands the quizzes and any user records to
 * quizManager, and moves to the first quiz worth showing. Answers and skips go to the server
 * through ApiCaller with the shared practiceId and the elapsed seconds, and each also asks
 * GarvaNixRepository to refresh today-practice data. Timing runs only for quizzes not yet taken or
 * skipped, and only after isAnimationFinished is set. The view is driven through SingleLiveEvent
 * fields rather than direct calls.
 */
package co.drasalix.gallara.feature.garvanix.phase1.todaypractice

import android.os.Bundle

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository
import co.drasalix.gallara.feature.garvanix.phase1.common.QuizViewModelTemplate
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.QuizzesType
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.garvanix.DailyPractice
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz

class PracticeQuizTakingViewModel : QuizViewModelTemplate() {

    /** the practice id of all [GarvaNixQuiz]s fetched from server */
    var practiceId = 0

    /**
     * Read once when the view model is built; both fetch requests use this value.
     */
    private val subjectId = PrefManager.getGarvaNixSubjectId(App.appCxt())

    /**
     * Set by onActivityPause and cleared only when onActivityResume actually restarts timing, so
     * it stays set while the current quiz is not timeable.
     */
    private var mIsTimingPaused: Boolean = false
    /**
     * Gate checked by shouldStartTiming; while false, neither onQuizChanged nor onActivityResume
     * starts the timer.
     */
    var isAnimationFinished: Boolean = false

    // events to drive view
    val executePendingBindingsEvent = SingleLiveEvent<Void>()
    val viewAssessmentResultEvent = SingleLiveEvent<Bundle>()
    val viewQuizLannoZaActivity = SingleLiveEvent<Bundle>()
    val showSkipReasonsDialog = SingleLiveEvent<Void>()

    val showLannoZaToolTipEvent = SingleLiveEvent<Void>()
    val showAskTutorToolTipEvent = SingleLiveEvent<Void>()
    val notifyQuizUiCompletedState = SingleLiveEvent<Void>()

    override fun onActivityResume() {
        super.onActivityResume()
        // Resumes only a timer stopped by onActivityPause, and only if the current quiz still
        // qualifies for timing.
        if (mIsTimingPaused && shouldStartTiming()) {
            quizManager.startTiming(0)
            mIsTimingPaused = false
        }
    }

    fun onActivityPause() {
        quizManager.stopTiming(false)
        mIsTimingPaused = true
    }

    override fun isAllowSecondChance(): Boolean = true

    override fun fetchQuizzes() {
        // A positive id means an existing practice, set by the caller or by saveQuizzes; otherwise
        // a new practice is started and its reply arrives as POST_START_TODAY_PRACTICE.
        if (practiceId > 0) {
            ApiCaller.getInstance(App.appCxt()).getTodayPracticeQuizzes(subjectId, practiceId, this)
        } else {
            ApiCaller.getInstance(App.appCxt()).postStartTodayPractice(subjectId, this)
        }
    }

    override fun postAnswerToServer(quiz: GarvaNixQuiz, answer: Int, isCorrect: Boolean) {
        // Sends the current totalTimeSec with skip reason 0; this view model is the response
        // callback.
        ApiCaller.getInstance(App.appCxt()).patchPracticeAnswer(practiceId, quiz.id, answer, quizManager.totalTimeSec.get(), 0, this)
        GarvaNixRepository.getInstance().refreshTodayPracticeData()
    }

    override fun postSkipToServer(quiz: GarvaNixQuiz, skipReasonId: Int) {
        // A skip is sent as answer -1 with the chosen reason id, and loadNext moves on without
        // waiting for the reply.
        ApiCaller.getInstance(App.appCxt()).patchPracticeAnswer(practiceId, quiz.id, -1, quizManager.totalTimeSec.get(), skipReasonId, this)
        executePendingBindingsEvent.call()
        loadNext()
        GarvaNixRepository.getInstance().refreshTodayPracticeData()
    }

    override fun saveQuizzes(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {
        when (requestCode) {
            ApiResponseCallback.RequestCode.POST_START_TODAY_PRACTICE -> {
                // If the data is not a list, the cast yields null and nothing is changed.
                val quizzes = response.data as? List<GarvaNixQuiz>
                quizzes?.let {
                    quizManager.setQuizzesData(it)
                    if (it.isNotEmpty()) {
                        // practiceId comes from the first quiz so later answer patches use it; an
                        // empty list leaves practiceId unchanged and no quiz is selected.
                        practiceId = it[0].practiceId
                        moveTo(0)
                    }
                    GarvaNixRepository.getInstance().refreshTodayPracticeData()
                }
            }

            ApiResponseCallback.RequestCode.GET_PRACTICE_QUIZZES -> {
                val practice = response.data as? DailyPractice
                practice?.let {
                    val quizzes = practice.quizzes
                    val userRecords = practice.userRecord
                    quizManager.setQuizzesAndRecords(quizzes, userRecords)

                    // A negative position falls back to 0, e.g. -1 gives moveTo(0) while 3 gives
                    // moveTo(3).
                    moveTo(quizManager.getFirstUnansweredQuizPosition().get().run { if (this >= 0) this else null } ?: 0)
                }
            }
        }
    }

    override fun onQuizChanged() {
        super.onQuizChanged()

        // Unanswered or skipped quizzes get a fresh timer; answered ones show their stored time,
        // which requires a non-null record.
        if (shouldStartTiming()) {
            restartTimer()
        } else {
            quizManager.stopTiming(true)
            quizManager.timeSpent = quizManager.quizRecord.get()!!.timeSpent // use time spent of existing answer for duration display
        }

        // no tool tips for unanswered questions
        val record = quizManager.quizRecord.get()
        if (record != null && !record.isQuizNotTaken) {
            triggerLannoZaToolTipIfNeeded()
            triggerAskTutorToolTipIfNeeded()
        }
    }

    override fun notifyCompleted() {
        val bundle = Bundle()
        bundle.putSerializable("DATA_SERIALIZABLE", QuizzesType.PRACTICE)
        bundle.putInt("INT_PRACTICE_ID", practiceId)
        viewAssessmentResultEvent.value = bundle
    }

    override fun answer(answer: Int) {
        super.answer(answer)

        executePendingBindingsEvent.call()

        val quizRecord = quizManager.quizRecord.get()!!
        // The quiz is finished once passed or after the second attempt; otherwise the timer keeps
        // running for the retry.
        if (quizRecord.isPass || isAnsweredTwice.get()) {
            quizManager.stopTiming(false)
            notifyQuizUiCompletedState.call()
            triggerLannoZaToolTipIfNeeded()
            triggerAskTutorToolTipIfNeeded()
        }

        val result = quizManager.quizRecord.get()!!.status
        sendLeanplumEvent(result)
    }

    fun skip() {
        // With stored skip reasons the dialog is shown; otherwise the skip is sent at once with
        // reason 0. Tracking and the Leanplum event fire on both paths.
        if (PrefManager.hasSkipReasons(App.appCxt())) {
            showSkipReasonsDialog.call()
        } else {
            skip(0)
        }
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_today_practice_skip, null)

        sendLeanplumEvent("skipped")
    }

    override fun redo() {
        super.redo()
        // Restarts the timer unconditionally, without the shouldStartTiming check used in
        // onQuizChanged.
        restartTimer()
    }

    fun viewLannoZa() {
        // Does nothing when there is no current quiz or its id is null.
        quizManager.quiz.get()?.let { quiz ->
            quiz.id?.let { id ->
                val bundle = Bundle()
                bundle.putString("STRING_QUIZ_ID", id)
                viewQuizLannoZaActivity.value = bundle
                TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_today_practice_see_guide, null)
            }
        }
    }

    /**
     * True only with a record that is untaken or skipped and a finished animation; e.g. a
     * revisited skipped quiz is timed again.
     */
    private fun shouldStartTiming(): Boolean {
        val pass = quizManager.quizRecord.get()?.let {
            (it.isQuizNotTaken || it.isSkip) && isAnimationFinished
        } ?: false
        return pass
    }

    private fun triggerLannoZaToolTipIfNeeded() {
        if (PrefManager.getShowLannoZaToolTip(App.appCxt())) {
            showLannoZaToolTipEvent.call()
        }
    }

    private fun triggerAskTutorToolTipIfNeeded() {
        if (PrefManager.getShowQuizAskTutorToolTip(App.appCxt())) {
            showAskTutorToolTipEvent.call()
        }
    }

    private fun sendLeanplumEvent(result: String) {
        // No event is sent when there is no current quiz.
        quizManager?.quiz?.get()?.let { quiz ->
            LeanplumEvent.getTracker()
                    .event(R.string.lp_completed_garvanix_quiz)
                    .param("answer", result)
                    .param("quiz_id", quiz.id)
                    .track()
        }
    }
}
