/*
 * Drives a study dashboard: it loads exam subjects, dashboard data, practice intros, today's
 * practice history, exercise subjects, the goal and academy channels through repository callbacks,
 * and keeps each result in a private field. The update… methods then refresh the derived
 * observable fields that the layout binds to. Three readiness flags combine into isDataReady,
 * which also runs one-shot actions that were deferred until loading finished. User actions go out
 * as SingleLiveEvent emissions. The chosen subject id is persisted through PrefManager, and every
 * subject-scoped loader reads it from there, so the preference must be written before those
 * loaders run.
 */
package co.drasalix.gallara.feature.garvanix.phase1.dashboard

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.ObservableBooleanEx
import co.drasalix.gallara.architecture.ObservableFieldEx
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.getTopicsForAssessment
import co.drasalix.gallara.feature.garvanix.phase1.common.getTopicsForLannoZa
import co.drasalix.gallara.feature.garvanix.phase1.common.isTodaysUnfinishedPractice
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyRepository
import co.drasalix.gallara.tracking.AnalyticsParams
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.garvanix.GarvaNixGoal
import co.gallara.datamodel.model.garvanix.Practice
import co.gallara.datamodel.model.garvanix.PracticeIntros
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.QuizSubject
import co.gallara.datamodel.model.garvanix.TodayPracticesData
import co.gallara.datamodel.model.garvanix.TodayPracticesHistory
import co.gallara.datamodel.model.question.subject.Subject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class EcP1MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * In-memory subject id, starting at 0 for none; switchSubject compares it with the persisted
     * id, and the two can differ.
     */
    private var selectedSubjectId = 0
    /**
     * Each readiness setter re-evaluates isDataReady, so any change to a flag can fire the
     * deferred actions held in that field.
     */
    var isDashboardReady: Boolean = false
        set(value) {
            field = value
            isDataReady.update()
        }

    var isPracticeIntrosReady: Boolean = false
        set(value) {
            field = value
            isDataReady.update()
        }

    var isPracticeHistoryReady: Boolean = false
        set(value) {
            field = value
            isDataReady.update()
        }

    /**
     * Dashboard response for the current subject; it stays null until loaded and is reset to null
     * when the subject list comes back empty.
     */
    private var practicesData: PracticesData? = null

    var practiceIntros: PracticeIntros? = null
    /**
     * One-shot request; isDataReady consumes it and clears it once all three flags are true.
     */
    var refreshAndShowPickPracticeDialog = false
    var handleTodayPracticeCta = false
    /**
     * Created by updatePracticeHistoryObservableFields to tick the next-open countdown; onCleared
     * cancels it.
     */
    var timer: Timer? = null
    private var todayPracticesHistory: TodayPracticesHistory? = null
    private val examSubjects = arrayListOf<Subject>()

    val exerciseSubjects = ObservableArrayList<QuizSubject>()

    val selectedPractice = ObservableField<Practice>()

    /**
     * True only when dashboard, intros and history have all loaded. Evaluating it also runs any
     * pending deferred action and clears that request flag, so each request fires once per ready
     * evaluation.
     */
    val isDataReady = ObservableBooleanEx {
        (isDashboardReady
                && isPracticeIntrosReady
                && isPracticeHistoryReady).also {
            if (it && refreshAndShowPickPracticeDialog) {
                showPickPracticeDialog()
                refreshAndShowPickPracticeDialog = false
            }
            if (it && handleTodayPracticeCta) {
                handleTodayPracticeCtaEvent()
                handleTodayPracticeCta = false
            }
        }
    }

    val ecGoal = ObservableField<GarvaNixGoal>()

    val academyChannel = ObservableField<AcademyChannel>()

    val watchRecordsChannel = ObservableField<AcademyChannel>()

    val isError = ObservableBoolean(false)

    var isAcademyReady = ObservableBoolean(false)

    /**
     * Unsupported means no subject is persisted (id 0) and the exam subject list is empty.
     */
    val isEcNotSupported = ObservableBooleanEx {
        getCachedSelectedSubject() == 0 && examSubjects.isEmpty()
    }

    /**
     * Read once when the ViewModel is built; later preference changes are not picked up here.
     */
    val isAcademyEnabled = ObservableBoolean(PrefManager.getIsHaveAcademy(App.appCxt()))

    val isAssessmentDatePassed = ObservableBooleanEx {
        practicesData
            ?.assessmentDateForDisplay
            ?.let { UIUtils.isDatePassed(getCalendar(it)) }
            ?: false
    }

    /**
     * Index 0 of getRemainYearMonth is used as years and index 1 as months, as in remainYears and
     * remainMonths. This shows the year/month countdown while at least one year remains.
     */
    val isShowYearMonthCountdown = ObservableBooleanEx {
        practicesData?.assessmentDateForDisplay?.let {
            UIUtils.getRemainYearMonth(getCalendar(it))[0] > 0
        } ?: false
    }

    /**
     * The day countdown shows once less than a year remains and the day count is not negative.
     * Both values come from separately parsed calendars of the same date.
     */
    val isShowDayCountdown = ObservableBooleanEx {
        practicesData
            ?.assessmentDateForDisplay
            ?.let {
                val remainYear = UIUtils.getRemainYearMonth(getCalendar(it))[0]
                val remainDay = UIUtils.getRemainDay(getCalendar(it))

                remainYear == 0 && remainDay >= 0
            }
            ?: false
    }

    /**
     * Pads to two digits, so 5 becomes "05" and 12 stays "12"; remainMonths pads the same way.
     */
    val remainYears = ObservableFieldEx<String?> {
        practicesData?.assessmentDateForDisplay?.let {
            UIUtils.getRemainYearMonth(getCalendar(it))[0].let { year -> if (year > 9) year.toString() else "0$year" }
        }
    }

    val remainMonths = ObservableFieldEx<String?> {
        practicesData?.assessmentDateForDisplay?.let {
            UIUtils.getRemainYearMonth(getCalendar(it))[1].let { month -> if (month > 9) month.toString() else "0$month" }
        }
    }

    val remainDays = ObservableFieldEx<String?> {
        practicesData?.assessmentDateForDisplay?.let {
            UIUtils.getRemainDay(getCalendar(it)).toString()
        }
    }

    val examYear = ObservableFieldEx<String?> {
        practicesData?.assessmentDateForDisplay?.let {
            getCalendar(it)[Calendar.YEAR].toString()
        }
    }

    val assessmentName = ObservableFieldEx<String?> {
        practicesData?.learningPlanCurriculum?.name
    }

    /**
     * Needs the intros loaded and at least one assessment kind enabled by the dashboard data.
     */
    val isPickPracticeButtonEnabled = ObservableFieldEx<Boolean> {
        practiceIntros != null && (isSubjectAssessmentEnabled() || isSubtopicAssessmentEnabled())
    }

    /**
     * Null until examSubjects is loaded or when the selected id is not in that list.
     */
    val selectedSubjectName = ObservableFieldEx<String?> {
        examSubjects.firstOrNull { it.id == selectedSubjectId }?.description
    }

    val isAssessmentCompleted = ObservableFieldEx<Boolean> {
        practicesData?.isAssessmentCompleted == true
                || practicesData?.isSubtopicAssessmentCompleted == true
    }

    /**
     * Visible when a goal is loaded and it either has a goal value or a quiz count above zero.
     */
    val isGoalCardVisible = ObservableBooleanEx {
        ecGoal.get() != null
                && (ecGoal.get()?.goal != null
                || (ecGoal.get()?.quizCount ?: 0) > 0)
    }

    val isLannoZaEnabled = ObservableBooleanEx {
        practicesData?.getTopicsForLannoZa()?.isNotEmpty() ?: false
    }

    val isTodayPracticeTimelineEnabled = ObservableBooleanEx {
        (practicesData?.isAssessmentCompleted == true) || (practicesData?.isSubtopicAssessmentCompleted == true)
    }

    /**
     * Only the last history entry is checked; it is exposed only if isTodaysUnfinishedPractice
     * accepts it.
     */
    val unfinishedPractice = ObservableFieldEx<TodayPracticesData?> {
        todayPracticesHistory
            ?.todayPracticesData
            ?.lastOrNull()
            ?.let {
                if (it.isTodaysUnfinishedPractice()) it else null
            }
    }

    /**
     * True when no history is loaded. Otherwise it is true only when nothing is unfinished and the
     * quota is used up. For example, a quota of 0 with no unfinished entry gives true, and a quota
     * of 2 gives false.
     */
    val isFinishedTodaysPractice = ObservableFieldEx<Boolean> {
        todayPracticesHistory?.let {
            if ((unfinishedPractice.get() == null && it.todayPracticeQuota <= 0)) true else false
        } ?: true
    }

    /**
     * @return null if the time cannot be calculated, or the formatted remaining time
     */
    val nextPracticeOpenTime = ObservableFieldEx<String?> {
        // The millisecond gap to the next open time is turned into whole seconds for the
        // formatter; for example, 90000 ms ahead gives 90.
        todayPracticesHistory?.let {
            (it.nextOpenDateTime)?.let { nextOpenDateTime ->
                UIUtils.formatRawDateString(nextOpenDateTime).time.let { nextOpenTime ->
                    UIUtils.getFormattedTimeBySec(
                        ((nextOpenTime - System.currentTimeMillis()).toInt() / 1000)
                    )
                }
            }
        }
    }

    /**
     * Matches the selected practice id against each intro id in order and takes the first match.
     */
    val practiceDescription = ObservableFieldEx<String?> {
        when (selectedPractice.get()?.id) {
            practiceIntros?.subject?.id -> App.getString(R.string.app_qz_practice_exam_desc)
            practiceIntros?.subtopic?.id -> App.getString(R.string.app_qz_practice_subtopic_desc)
            practiceIntros?.todayPractice?.id -> App.getString(R.string.app_qz_practice_desc)
            else -> null
        }
    }

    /**
     * One-shot events that the view observes for navigation and dialogs.
     */
    val viewPracticeTimelineEvent = SingleLiveEvent<Void>()

    val takeTodayPracticeEvent = SingleLiveEvent<Bundle>()

    val takeExamAssessmentEvent = SingleLiveEvent<Bundle>()

    val viewLannoZaEvent = SingleLiveEvent<Void>()

    val viewSubtopicsEvent = SingleLiveEvent<Void>()

    val setGoalEvent = SingleLiveEvent<Bundle>()

    val setGoalBeforePickPracticeEvent = SingleLiveEvent<Bundle>()

    val showPickPracticeDialog = SingleLiveEvent<Void>()

    val updateProfilePic = SingleLiveEvent<Void>()

    /**
     * Call after practicesData changes so every value derived from it is recomputed.
     */
    fun updatePracticeDataObservableFields() {
        isAssessmentDatePassed.update()
        isShowYearMonthCountdown.update()
        isShowDayCountdown.update()
        remainYears.update()
        remainMonths.update()
        remainDays.update()
        examYear.update()
        assessmentName.update()
        isTodayPracticeTimelineEnabled.update()
        isAssessmentCompleted.update()
        isLannoZaEnabled.update()
        isPickPracticeButtonEnabled.update()
    }

    fun updatePracticeIntrosObservableFields() {
        isPickPracticeButtonEnabled.update()
    }

    /**
     * When today's practice is finished, any earlier timer is cancelled before a new one starts,
     * so only one ticks. It runs immediately and then every 1000 ms on the java.util.Timer
     * background thread.
     */
    fun updatePracticeHistoryObservableFields() {
        unfinishedPractice.update()
        isFinishedTodaysPractice.update()
        if (isFinishedTodaysPractice.get() == true) {
            timer?.cancel()
            timer = Timer()
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    nextPracticeOpenTime.update()
                }
            }, 0, 1000)
        }
    }

    fun updateEcGoalObservableFields() {
        isGoalCardVisible.update()
    }

    /**
     * Stops the countdown timer so it no longer runs after the ViewModel is cleared.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    /**
     * Only asks the repository for skip reasons; nothing here reads the result.
     */
    fun start() {
        GarvaNixRepository.getInstance().getSkipReasons()
    }

    /**
     * Resets readiness, then starts every loader. The subject-scoped loaders read the persisted
     * id. When the exam subjects arrive, their callback may call switchSubject, which persists a
     * different id and fetches the subject data again. Academy data is fetched only when the
     * academy flag is set.
     */
    fun update() {
        invalidateDataState()

        GarvaNixRepository.getInstance().let { repository ->
            getExamSubjects(repository)
            getDashboard(repository)
            getPracticeIntros(repository)
            getTodayPracticesHistory(repository)
            getExerciseSubjects(repository)
            if (isAcademyEnabled.get()) {
                AcademyRepository.getInstance().let { academyRepository ->
                    getAcademyChannels(academyRepository)
                    getWatchRecords(academyRepository)
                }
            }
        }
    }

    /**
     * Clearing the flags keeps isDataReady false until fresh responses arrive; each assignment
     * re-evaluates it.
     */
    private fun invalidateDataState() {
        isDashboardReady = false
        isPracticeIntrosReady = false
        isPracticeHistoryReady = false
    }

    /**
     * Clears the error state before repeating the start and update sequence.
     */
    fun reload() {
        isError.set(false)
        start()
        update()
    }

    /**
     * Two separate checks. The in-memory id only keeps the name in sync. A mismatch with the
     * persisted id persists the new value, resets readiness and refetches the subject data. For
     * example, with nothing persisted and first subject 7, both checks pass and the data reloads.
     * If 7 is already persisted, only the name updates.
     */
    fun switchSubject(subjectId: Int) {
        if (subjectId != selectedSubjectId) {
            selectedSubjectId = subjectId
            selectedSubjectName.update()
        }

        if (subjectId != getCachedSelectedSubject()) {
            PrefManager.setGarvaNixSubjectId(App.appCxt(), subjectId)
            invalidateDataState()

            GarvaNixRepository.getInstance().let { repository ->
                repository.refreshDashboard()
                getDashboard(repository)
                repository.refreshPracticeIntros()
                getPracticeIntros(repository)
                repository.refreshTodayPracticeData()
                getTodayPracticesHistory(repository)
            }

            // Runs after selectedSubjectName.update(), so analytics get the name of the new
            // subject, or an empty string if it is not found.
            AnalyticsParams.getInstance().apply {
                ecSubjectId = selectedSubjectId
                ecSubjectName = selectedSubjectName.get() ?: ""
            }
        }
    }

    /**
     * The practice comes from the loaded intros and is null if they are not loaded; the
     * description is refreshed to match.
     */
    fun selectAssessment() {
        selectedPractice.set(practiceIntros?.subject)
        practiceDescription.update()
    }

    fun selectSubtopic() {
        selectedPractice.set(practiceIntros?.subtopic)
        practiceDescription.update()
    }

    fun selectTodayPractice() {
        selectedPractice.set(practiceIntros?.todayPractice)
        practiceDescription.update()
    }

    /**
     * Only the avatar-update action is handled; other actions and a null intent are ignored.
     */
    fun handleBroadcastResult(intent: Intent?) {
        when (intent?.action) {
            "VIEW_UPDATE_AVATAR" -> {
                updateProfilePic.call()
            }
        }
    }

    fun triggerViewLannoZaEvent() {
        viewLannoZaEvent.call()
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_main_study_guide, null)
    }

    fun triggerViewPracticeTimelineEvent() {
        viewPracticeTimelineEvent.call()
    }

    /**
     * The bundle flag is true only when the subtopic assessment is done but the exam assessment is
     * not. If practicesData is null the bundle is empty.
     */
    fun triggerSetGoalEvent(isBeforePickPractice: Boolean) {
        val goalEvent = if (isBeforePickPractice) setGoalBeforePickPracticeEvent else setGoalEvent
        goalEvent.value = Bundle().apply {
            practicesData?.let {
                if (it.isSubtopicAssessmentCompleted && !it.isAssessmentCompleted) {
                    putBoolean("BOOLEAN_IS_START_SET_TIME", true)
                } else {
                    putBoolean("BOOLEAN_IS_START_SET_TIME", false)
                }
            }
        }
    }

    /**
     * A completed assessment with a loaded goal that is not yet set routes to goal setting first.
     * Otherwise, only subject assessment goes to the exam and only subtopic assessment goes to
     * subtopics. Completed with subtopics off goes to today's practice. Every other case, such as
     * both kinds enabled, shows the picker dialog. The goal loads after the dashboard, so it may
     * still be null here.
     */
    fun showPickPracticeDialog() {
        val data = practicesData
        val goal = ecGoal.get()
        if ((data?.isAssessmentCompleted == true && goal != null && !goal.hasSetGoal())
            || (data?.isSubtopicAssessmentCompleted == true && goal != null && !goal.hasSetGoal())
        ) {
            triggerSetGoalEvent(isBeforePickPractice = true)
            return
        }

        when {
            isSubjectAssessmentEnabled() && !isSubtopicAssessmentEnabled() -> {
                triggerTakeExamAssessmentEvent()
            }
            !isSubjectAssessmentEnabled() && isSubtopicAssessmentEnabled() -> {
                triggerViewSubtopicsEvent()
            }
            isAssessmentCompleted.get() == true && !isSubtopicAssessmentEnabled() -> {
                triggerTakeTodayPracticeEvent()
            }
            else -> {
                showPickPracticeDialog.call()
            }
        }
    }

    /**
     * Sends the selected practice to its matching event; an id that matches none does nothing.
     */
    fun startPractice() {
        when (selectedPractice.get()?.id) {
            practiceIntros?.subject?.id -> {
                triggerTakeExamAssessmentEvent()
            }
            practiceIntros?.subtopic?.id -> {
                triggerViewSubtopicsEvent()
            }
            practiceIntros?.todayPractice?.id -> {
                triggerTakeTodayPracticeEvent()
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing until the history is loaded. When the assessment is not completed or the quota
     * is used up, it goes through the pick-practice routing instead of starting today's practice.
     */
    private fun handleTodayPracticeCtaEvent() {
        todayPracticesHistory?.let {
            if (isAssessmentCompleted.get() == false || it.todayPracticeQuota <= 0)
                showPickPracticeDialog()
            else
                triggerTakeTodayPracticeEvent()
        }
    }

    /**
     * The assessment name may be null when the dashboard has no curriculum.
     */
    private fun triggerTakeExamAssessmentEvent() {
        takeExamAssessmentEvent.value = Bundle().apply {
            putString(
                "STRING_ASSESSMENT_NAME",
                practicesData?.learningPlanCurriculum?.name
            )
        }
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_main_exam_assmt, null)
    }

    private fun triggerViewSubtopicsEvent() {
        viewSubtopicsEvent.call()
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_main_subtopic_assmt, null)
    }

    /**
     * The unfinished practice id is added only if one exists, so a new practice is started with an
     * empty bundle.
     */
    private fun triggerTakeTodayPracticeEvent() {
        takeTodayPracticeEvent.value = Bundle().apply {
            unfinishedPractice.get()?.let {
                putInt("DATA_INT", it.id)
            }
        }
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_main_today_practice, null)
    }

    /**
     * A non-empty list replaces examSubjects and switches to the persisted subject, or to the
     * first one when none is persisted. An empty list clears every derived value and forces
     * isDataReady to true directly, bypassing the three flags, so the view leaves its loading
     * state.
     */
    private fun getExamSubjects(repository: GarvaNixRepository) {
        repository.getExamSubjects(
            object : LoadDataCallback<List<Subject>> {

                override fun onDataLoaded(data: List<Subject>) {
                    if (data.isNotEmpty()) {
                        examSubjects.clear()
                        examSubjects.addAll(data)

                        val subjectIdToSwitch = getCachedSelectedSubject().takeIf {
                            it != 0
                        } ?: examSubjects.first().id
                        switchSubject(subjectIdToSwitch)
                        isEcNotSupported.update()
                    } else {
                        examSubjects.clear()
                        isEcNotSupported.update()

                        ecGoal.set(null)
                        updateEcGoalObservableFields()

                        practicesData = null
                        updatePracticeDataObservableFields()

                        practiceIntros = null
                        updatePracticeIntrosObservableFields()

                        todayPracticesHistory = null
                        updatePracticeHistoryObservableFields()

                        isDataReady.set(true)
                    }
                }

                override fun onApiError(msg: String?) {
                    isError.set(true)
                }

                override fun onNetworkError() {
                    isError.set(true)
                }
            }
        )
    }

    /**
     * With no persisted subject this returns early, so isDashboardReady stays false. On success
     * the fields are refreshed and the goal fetch starts before the flag is set, so deferred
     * actions see the new data but possibly not the goal.
     */
    private fun getDashboard(repository: GarvaNixRepository) {
        val subjectId: Int = getCachedSelectedSubject()

        if (subjectId <= 0)
            return

        repository.getDashboard(
            subjectId,
            object : LoadDataCallback<PracticesData> {

                override fun onDataLoaded(data: PracticesData) {
                    practicesData = data
                    updatePracticeDataObservableFields()
                    getEcGoal(repository)
                    isDashboardReady = true
                }

                override fun onApiError(msg: String?) {
                    isError.set(true)
                }

                override fun onNetworkError() {
                    isError.set(true)
                }
            }
        )
    }

    private fun getExerciseSubjects(repository: GarvaNixRepository) {
        repository.getExerciseSubjects(
            object : LoadDataCallback<List<QuizSubject>> {

                // Keeps only subjects that have subtopics. Errors leave the previous list
                // unchanged.
                override fun onDataLoaded(data: List<QuizSubject>) {
                    data
                        .filter { !(it.subtopics.isNullOrEmpty()) }
                        .let {
                            exerciseSubjects.clear()
                            exerciseSubjects.addAll(it)
                        }
                }

                override fun onApiError(msg: String?) {
                    // no-op
                }

                override fun onNetworkError() {
                    // no-op
                }
            }
        )
    }

    /**
     * Same subject guard as getDashboard; the intros flag is set only after the fields are
     * refreshed.
     */
    private fun getPracticeIntros(repository: GarvaNixRepository) {
        val subjectId = getCachedSelectedSubject()

        if (subjectId <= 0)
            return

        repository.getPracticeIntros(
            subjectId,
            object : LoadDataCallback<PracticeIntros> {

                override fun onDataLoaded(data: PracticeIntros) {
                    practiceIntros = data
                    updatePracticeIntrosObservableFields()
                    isPracticeIntrosReady = true
                }

                override fun onApiError(msg: String?) {
                    isError.set(true)
                }

                override fun onNetworkError() {
                    isError.set(true)
                }
            }
        )
    }

    /**
     * Refreshing the history fields here may also start the countdown timer before the readiness
     * flag is set.
     */
    private fun getTodayPracticesHistory(repository: GarvaNixRepository) {
        val subjectId = getCachedSelectedSubject()

        if (subjectId <= 0)
            return

        repository.getTodayPracticesHistory(
            subjectId,
            object : LoadDataCallback<TodayPracticesHistory> {

                override fun onDataLoaded(data: TodayPracticesHistory) {
                    todayPracticesHistory = data
                    updatePracticeHistoryObservableFields()
                    isPracticeHistoryReady = true
                }

                override fun onApiError(msg: String?) {
                    isError.set(true)
                }

                override fun onNetworkError() {
                    isError.set(true)
                }
            }
        )
    }

    /**
     * Errors are ignored, so ecGoal keeps its previous value.
     */
    private fun getEcGoal(repository: GarvaNixRepository) {
        val subjectId: Int = getCachedSelectedSubject()

        if (subjectId <= 0)
            return

        repository.getEcGoal(
            subjectId,
            object : LoadDataCallback<GarvaNixGoal> {

                override fun onDataLoaded(data: GarvaNixGoal) {
                    ecGoal.set(data)
                    updateEcGoalObservableFields()
                }

                override fun onApiError(msg: String?) {
                    // no-op
                }

                override fun onNetworkError() {
                    // no-op
                }
            }
        )
    }

    /**
     * Only the first channel is kept, and an empty list gives null. isAcademyReady still becomes
     * true in that case.
     */
    private fun getAcademyChannels(repository: AcademyRepository) {
        repository.getAcademyChannels(
            object : LoadDataCallback<List<AcademyChannel>> {

                override fun onDataLoaded(data: List<AcademyChannel>) {
                    academyChannel.set(data.getOrNull(0))
                    isAcademyReady.set(true)
                }

                override fun onApiError(msg: String?) {
                    isError.set(true)
                }

                override fun onNetworkError() {
                    isError.set(true)
                }
            }
        )
    }

    /**
     * Wraps the watch records in a channel built here with id 0 so the view can show them like any
     * academy channel.
     */
    private fun getWatchRecords(repository: AcademyRepository) {
        repository.getWatchRecords(
            object : LoadDataCallback<List<Academy>> {

                override fun onDataLoaded(data: List<Academy>) {
                    watchRecordsChannel.set(AcademyChannel(0, "Watch Record", data))
                }

                override fun onApiError(msg: String?) {
                    // no-op
                }

                override fun onNetworkError() {
                    // no-op
                }
            }
        )
    }

    /**
     * The persisted id is what every loader uses; 0 means none is chosen.
     */
    private fun getCachedSelectedSubject(): Int {
        return PrefManager.getGarvaNixSubjectId(App.appCxt())
    }

    /**
     * Parses a year/month/day string with slashes into a calendar at local midnight. Text that
     * does not match the pattern makes parse throw.
     */
    private fun getCalendar(dateString: String): Calendar {
        return Calendar.getInstance().also {
            SimpleDateFormat("yyyy/MM/dd").parse(dateString)
                .let { date ->
                    it.time = date
                }
        }
    }

    /**
     * Subject assessment is offered whenever the dashboard has a curriculum.
     */
    private fun isSubjectAssessmentEnabled() = practicesData?.learningPlanCurriculum != null

    /**
     * Subtopic assessment is offered when getTopicsForAssessment returns at least one topic; with
     * no data it is false.
     */
    private fun isSubtopicAssessmentEnabled() =
        practicesData?.getTopicsForAssessment()?.isNotEmpty() ?: false

    /**
     * Lists the subjects other than the selected one, for switching.
     */
    fun getGarvaNixSubjects(): List<Subject> {
        return examSubjects.filterNot { it.id == selectedSubjectId }
    }
}
