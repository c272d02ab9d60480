/*
 * Keeps one in-memory copy of each GarvaNix resource fetched from GarvaNixRemoteDataSource, each
 * paired with a dirty flag. A get call answers from the cache when its flag is clear and the
 * cached value is non-null. Otherwise it fetches, stores the result, clears the flag and passes
 * the result to the caller's callback. Errors pass straight through and leave the cache untouched.
 * The matching refresh call only sets the flag, so the next get fetches again, and loading the
 * dashboard also fills the EC goal cache and writes preference and analytics values.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

import co.drasalix.gallara.tracking.AnalyticsParams
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.garvanix.GarvaNixGoal
import co.gallara.datamodel.model.garvanix.PracticeIntros
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.QuizSubject
import co.gallara.datamodel.model.garvanix.SkipReason
import co.gallara.datamodel.model.garvanix.TodayPracticesHistory
import co.gallara.datamodel.model.question.subject.Subject

/**
 * Built only through getInstance, so every caller shares the same caches and flags, which live in
 * memory only.
 */
class GarvaNixRepository private constructor() {

    private val dataSource = GarvaNixRemoteDataSource()
    private var cachedDashboard: PracticesData? = null
    private var cachedExamSubjects = mutableListOf<Subject>()
    private var cachedEcGoal: GarvaNixGoal? = null
    private var cachedExerciseSubjects = mutableListOf<QuizSubject>()
    private var cachedTodayPracticesHistory: TodayPracticesHistory? = null
    private var cachedPracticeIntros: PracticeIntros? = null

    // dirty states
    /** When it's true, you should load data from API again. */
    private var dashboardCacheIsDirty = true
    /**
     * All flags start true, so the first get of each resource always goes to the remote source.
     */
    private var examSubjectsIsDirty = true
    private var exerciseSubjectsCacheIsDirty = true
    private var todayPracticesDataIsDirty = true
    private var ecGoalIsDirty = true
    private var practiceIntrosIsDirty = true

    /**
     * The cache is not keyed by subjectId: while the flag is clear, the stored dashboard is
     * returned whatever subjectId is passed, so a subject change needs refreshDashboard first. The
     * elvis branch runs only when the cache is null or dirty, because onDataLoaded returns Unit,
     * which is non-null.
     */
    fun getDashboard(subjectId: Int,
                     callback: LoadDataCallback<PracticesData>) =
        cachedDashboard.takeIf { !dashboardCacheIsDirty }?.let { callback.onDataLoaded(it) }
            ?: dataSource.getDashboard(subjectId, object : LoadDataCallback<PracticesData> {
                override fun onDataLoaded(data: PracticesData) {
                    cachedDashboard = data

                    dashboardCacheIsDirty = false

                    // the dashboard also carries the EC goal, so cache it as well
                    cachedEcGoal = data.assessmentTarget
                    // A later getEcGoal now skips the network, but if assessmentTarget was null it
                    // still fetches, since a null cache falls through the takeIf.
                    ecGoalIsDirty = false

                    // store assessment target & quota
                    App.appCxt().apply {
                        PrefManager.setHasAssessmentTarget(this, data.hasAssessmentTarget())
                        PrefManager.setTodayPracticeQuota(this, data.todayPracticeQuota)
                    }

                    // The curriculum id and name are copied onto the shared AnalyticsParams
                    // instance on every fresh dashboard load.
                    AnalyticsParams.getInstance().apply {
                        ecCurriculumId = data.learningPlanCurriculum.id
                        ecCurriculumName = data.learningPlanCurriculum.name
                    }

                    // The caller is notified last, so it already sees the updated caches,
                    // preferences and analytics values.
                    callback.onDataLoaded(data)
                }

                // Errors leave the dirty flag set, so the next call retries the fetch.
                override fun onApiError(msg: String?) = callback.onApiError(msg)

                override fun onNetworkError() = callback.onNetworkError()
            })

    fun refreshDashboard() {
        dashboardCacheIsDirty = true
    }

    /**
     * Fire-and-forget: the result is only written to preferences, and errors are dropped, leaving
     * any reasons stored earlier in place.
     */
    fun getSkipReasons() {
        dataSource.getSkipReasons(object : LoadDataCallback<List<SkipReason>> {
            override fun onDataLoaded(data: List<SkipReason>) {
                App.appCxt().let { PrefManager.setQuizSkipReasons(it, data) }
            }

            override fun onApiError(msg: String?) { }
            override fun onNetworkError() { }
        })
    }

    fun getExamSubjects(callback: LoadDataCallback<List<Subject>>) {
        if (!examSubjectsIsDirty) callback.onDataLoaded(cachedExamSubjects)
        else dataSource.getExamSubjects(object : LoadDataCallback<List<Subject>> {
            override fun onDataLoaded(data: List<Subject>) {
                // An empty list turns GarvaNix off in preferences; a list with one or more
                // subjects turns it on.
                val hasGarvaNixSubject = data.isNotEmpty()
                App.appCxt().let { PrefManager.setGarvaNixEnabled(it, hasGarvaNixSubject) }

                // A copy is cached, so the caller's list and the cached list are separate objects.
                cachedExamSubjects = mutableListOf<Subject>().apply { addAll(data) }
                examSubjectsIsDirty = false
                callback.onDataLoaded(data)
            }

            override fun onApiError(msg: String?) = callback.onApiError(msg)
            override fun onNetworkError() = callback.onNetworkError()
        })
    }

    /**
     * Besides marking the list stale, this stores 0 as the selected subject id.
     */
    fun refreshExamSubjects() {
        examSubjectsIsDirty = true
        // reset the selected exam coach subject
        PrefManager.setGarvaNixSubjectId(App.appCxt(), 0)
    }

    /** Retrieve available exercise subjects */
    fun getExerciseSubjects(callback: LoadDataCallback<List<QuizSubject>>) {
        if (!exerciseSubjectsCacheIsDirty) callback.onDataLoaded(cachedExerciseSubjects)
        else dataSource.getClassicQuizSubjects(object : LoadDataCallback<List<QuizSubject>> {
            override fun onDataLoaded(data: List<QuizSubject>) {
                cachedExerciseSubjects = mutableListOf<QuizSubject>().apply { addAll(data) }
                exerciseSubjectsCacheIsDirty = false
                callback.onDataLoaded(data)
            }

            override fun onApiError(msg: String?) = callback.onApiError(msg)
            override fun onNetworkError() = callback.onNetworkError()
        })
    }

    fun refreshExerciseSubjects() {
        exerciseSubjectsCacheIsDirty = true
    }

    /**
     * Like the dashboard, this cache ignores subjectId once loaded; refreshTodayPracticeData must
     * be called to get fresh data.
     */
    fun getTodayPracticesHistory(subjectId: Int,
                                 callback: LoadDataCallback<TodayPracticesHistory>) =
        cachedTodayPracticesHistory.takeIf { !todayPracticesDataIsDirty }?.let { callback.onDataLoaded(it) }
            ?: dataSource.getTodayPracticesHistory(subjectId, object : LoadDataCallback<TodayPracticesHistory> {
                override fun onDataLoaded(data: TodayPracticesHistory) {
                    cachedTodayPracticesHistory = data
                    todayPracticesDataIsDirty = false
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) = callback.onApiError(msg)
                override fun onNetworkError() = callback.onNetworkError()
            })

    fun refreshTodayPracticeData() {
        todayPracticesDataIsDirty = true
    }

    /** EC Target goal settings */
    fun getEcGoal(subjectId: Int,
                  callback: LoadDataCallback<GarvaNixGoal>) =
        cachedEcGoal.takeIf { !ecGoalIsDirty }?.let { callback.onDataLoaded(it) }
            ?: dataSource.getEcGoal(subjectId, object : LoadDataCallback<GarvaNixGoal> {
                override fun onDataLoaded(data: GarvaNixGoal) {
                    cachedEcGoal = data
                    ecGoalIsDirty = false
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) = callback.onApiError(msg)

                override fun onNetworkError() = callback.onNetworkError()
            })

    fun refreshEcGoal() {
        ecGoalIsDirty = true
    }

    /**
     * On success the returned goal replaces the cache and the flag is cleared, so a following
     * getEcGoal returns it without a fetch; the caller gets only a completion signal, not the
     * goal.
     */
    fun setEcGoal(subjectId: Int, goal: String?, quizCount: Int, days: Int, callback: SetDataCallback) {
        dataSource.patchEcGoal(subjectId, goal, quizCount, days, object : LoadDataCallback<GarvaNixGoal> {
            override fun onDataLoaded(data: GarvaNixGoal) {
                // The preference is set to true here, without waiting for a dashboard reload.
                PrefManager.setHasAssessmentTarget(App.appCxt(), true)
                cachedEcGoal = data
                ecGoalIsDirty = false

                callback.onDataSet()
            }

            override fun onApiError(msg: String?) = callback.onApiError(msg)

            override fun onNetworkError() = callback.onNetworkError()
        })
    }

    fun getPracticeIntros(subjectId: Int, callback: LoadDataCallback<PracticeIntros>) =
        cachedPracticeIntros.takeIf { !practiceIntrosIsDirty }?.let { callback.onDataLoaded(it) }
            ?: dataSource.getPracticeIntros(subjectId, object : LoadDataCallback<PracticeIntros> {
                override fun onDataLoaded(data: PracticeIntros) {
                    cachedPracticeIntros = data
                    practiceIntrosIsDirty = false

                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) = callback.onApiError(msg)

                override fun onNetworkError() = callback.onNetworkError()
            })

    fun refreshPracticeIntros() {
        practiceIntrosIsDirty = true
    }

    companion object {

        /**
         * The first check avoids locking once an instance exists. The second check, inside the
         * lock, stops two threads that both saw null from building two repositories.
         */
        @JvmStatic
        fun getInstance() = INSTANCE ?: synchronized(GarvaNixRepository::class.java) {
            INSTANCE ?: GarvaNixRepository().also { INSTANCE = it }
        }

        private var INSTANCE: GarvaNixRepository? = null

        /**
         * The next getInstance builds a new repository with every flag dirty, so each resource is
         * fetched again; references already held keep the old instance.
         */
        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
