/*
 * A process-wide singleton that sits in front of SimpleUIRemoteDataSource and keeps one in-memory
 * copy of each kind of quiz data it serves. Each get method returns the cached value when that
 * kind's dirty flag is clear and a value is present; otherwise it asks the data source, stores the
 * reply, clears the flag and passes the reply on. API and network errors are forwarded without
 * touching any cache. The refresh methods only raise a dirty flag, so the next get goes to the
 * server. Write paths patch the cached objects in place, so later reads from memory show the
 * change.
 */
package co.drasalix.gallara.feature.quiz.simpleui.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.SubtopicConceptData
import co.gallara.datamodel.model.simpleui.Topic

import kotlin.jvm.JvmStatic

/**
 * Simple UI Repository. Manages data and caching them.
 */
class SimpleUIRepository private constructor() {

    /**
     * Created with the repository, so destroyInstance followed by getInstance also builds a new
     * data source.
     */
    private val dataSource: SimpleUIRemoteDataSource = SimpleUIRemoteDataSource()

    /**
     * An empty list counts as not cached, so an empty server reply is fetched again on every call
     * even with the flag clear.
     */
    private var cachedSubjects = mutableListOf<Subject>()
    private var subjectsCacheIsDirty = true

    /**
     * Holds a single SubtopicConceptData. It is also the baseline for the bookmark comparison and
     * is patched by postSubtopicAssessmentAnswers and the concept-check updates.
     */
    private var cachedSubtopicConcept: SubtopicConceptData? = null
    private var subtopicConceptCacheIsDirty = true

    private var cachedSubtopicVideoArticles = mutableListOf<Academy>()
    private var subtopicVideoArticlesCacheIsDirty = true

    private var cachedAssessmentTestResult: AssessmentTestResult? = null
    /**
     * The subtopic the cached result belongs to. It starts at 0, and a request for any other id
     * forces a fetch.
     */
    private var cachedAssessmentResultSubtopicId = 0
    private var assessmentTestResultCacheIsDirty = true

    private var cachedAssessmentQuizzesData: AssessmentQuizzesData? = null
    /**
     * Same role as cachedAssessmentResultSubtopicId, but for the cached quiz set.
     */
    private var cachedAssessmentQuizSubtopicId = 0
    private var assessmentQuizCacheIsDirty = true

    private var cachedLannoZa: LannoZa? = null
    private var lannoZaCacheIsDirty = true

    /** get quiz outlines*/
    fun getQuizOutlines(callback: LoadDataCallback<List<Subject>>) {
        // Fetches when a refresh was requested, on first use, or when the cache is empty.
        if (subjectsCacheIsDirty || cachedSubjects.isEmpty()) {
            dataSource.getQuizOutline(object : LoadDataCallback<List<Subject>> {
                override fun onDataLoaded(data: List<Subject>) {
                    // Copies the reply into a new list owned by the cache, while the callback gets
                    // the list the data source delivered.
                    cachedSubjects = mutableListOf<Subject>().apply { addAll(data) }
                    subjectsCacheIsDirty = false
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }
            })
        } else {
            // Hands out the cached list itself, so the outline objects are the same ones that the
            // bookmark and concept-count updates later change.
            callback.onDataLoaded(cachedSubjects)
        }
    }

    /** refresh quiz outlines*/
    fun refreshQuizOutlines() {
        subjectsCacheIsDirty = true
    }

    fun getSubtopicConcept(subtopicId: Int, callback: LoadDataCallback<SubtopicConceptData>) {
        if (subtopicConceptCacheIsDirty || cachedSubtopicConcept == null) {
            dataSource.getSubtopicConcept(subtopicId, object : LoadDataCallback<SubtopicConceptData> {
                override fun onDataLoaded(data: SubtopicConceptData) {
                    // update bookmark count
                    val subtopicConcept = cachedSubtopicConcept
                    // Pushes the bookmark total into the outline when nothing was cached before or
                    // the total differs from the cached object's. For example, a cached total of 3
                    // and a new total of 5 set the matching subtopic's bookmarkCount to 5. Equal
                    // totals skip the outline walk.
                    if (subtopicConcept == null || subtopicConcept.totalBookmarkQuizzes != data.totalBookmarkQuizzes) {
                        updateQuizOutlineBookmarkCount(subtopicId, data.totalBookmarkQuizzes)
                    }

                    // Stored only after the comparison above, which needs the previous cached
                    // value.
                    cachedSubtopicConcept = data
                    subtopicConceptCacheIsDirty = false
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }
            })
        } else callback.onDataLoaded(cachedSubtopicConcept!!)
    }

    /**
     * Only marks the cache stale. The held object stays readable by the update helpers until the
     * next fetch replaces it.
     */
    fun refreshSubtopicConcept() {
        subtopicConceptCacheIsDirty = true
    }

    fun getSubtopicVideoArticles(subtopicId: Int, types: Array<String>, callback: LoadDataCallback<List<Academy>>) {
        // Like the outline cache, an empty list is refetched. The subtopicId and types of the
        // cached list are not compared with the request.
        if (subtopicVideoArticlesCacheIsDirty || cachedSubtopicVideoArticles.isEmpty()) {
            dataSource.getSubtopicVideoArticles(subtopicId, types, object : LoadDataCallback<List<Academy>> {
                override fun onDataLoaded(data: List<Academy>) {
                    cachedSubtopicVideoArticles = mutableListOf<Academy>().apply { addAll(data) }
                    subtopicVideoArticlesCacheIsDirty = false
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }
            })
        } else {
            callback.onDataLoaded(cachedSubtopicVideoArticles)
        }
    }

    fun refreshSubtopicVideoArticles() {
        subtopicVideoArticlesCacheIsDirty = true
    }

    fun updateAcademyLike(id: String, isLike: Boolean) {
        // Changes only the first cached item with that id. It does nothing when the list is empty
        // or has no match.
        cachedSubtopicVideoArticles.firstOrNull { it.id == id }?.isLike = isLike
    }

    /**
     * The three cached views are updated before the request is sent, so screens reading from
     * memory reflect the new state at once. The error branches below only forward to the caller
     * and leave the patched caches as they are.
     */
    fun updateIxroVio(
        subtopicId: Int,
        conceptId: Int,
        isChecked: Boolean,
        callback: SetDataCallback
    ) {
        // 1. update quiz outline
        updateTopicIxroVioStatus(subtopicId, isChecked)

        // 2. update cached subtopic concept data
        updateSubtopicConceptCheckedStatus(conceptId, isChecked)

        // 3. update cached assessment test result data
        updateAssessmentConceptCheckedStatus(conceptId, isChecked)

        // 4. send request to server
        dataSource.updateIxroVio(subtopicId, conceptId, isChecked, object : SetDataCallback {
            // Success needs no cache work because the local state was already changed before the
            // request.
            override fun onDataSet() {
                callback.onDataSet()
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    /**
     * Sends the answers and treats the returned result as the fresh assessment result for this
     * subtopic.
     */
    fun postSubtopicAssessmentAnswers(
        subtopicId: Int,
        answers: ArrayList<Int>,
        highLights: ArrayList<Int>,
        timeSpent: Float,
        callback: LoadDataCallback<AssessmentTestResult>
    ) {
        dataSource.postSubtopicAssessmentAnswers(subtopicId, answers, highLights, timeSpent, object : LoadDataCallback<AssessmentTestResult> {
            override fun onDataLoaded(data: AssessmentTestResult) {
                // Caching the reply with its subtopic id means a following
                // getSubtopicAssessmentResult for the same subtopic is served from memory without
                // a second request.
                cachedAssessmentTestResult = data
                assessmentTestResultCacheIsDirty = false
                cachedAssessmentResultSubtopicId = subtopicId

                // update correct rate
                cachedSubtopicConcept?.let {
                    // Keeps the cached concept screen data in line with the new result without
                    // refetching it.
                    it.isAssessmentCompleted = true
                    it.assessmentCorrectRate = data.correctRate
                }

                callback.onDataLoaded(data)
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    fun getSubtopicAssessmentResult(subtopicId: Int, callback: LoadDataCallback<AssessmentTestResult>) {
        // Fetches when a refresh was requested, nothing is cached, or the cache is for another
        // subtopic. For example, a result cached for 12 and a request for 15 goes to the server.
        if (assessmentTestResultCacheIsDirty ||
            cachedAssessmentTestResult == null ||
            cachedAssessmentResultSubtopicId != subtopicId) {

            dataSource.getSubtopicAssessmentResult(subtopicId, object : LoadDataCallback<AssessmentTestResult> {
                override fun onDataLoaded(data: AssessmentTestResult) {
                    cachedAssessmentTestResult = data
                    assessmentTestResultCacheIsDirty = false
                    cachedAssessmentResultSubtopicId = subtopicId
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }

            })
        } else {
            callback.onDataLoaded(cachedAssessmentTestResult!!)
        }
    }

    fun refreshSubtopicAssessmentAnswers() {
        assessmentTestResultCacheIsDirty = true
    }

    fun getSubtopicAssessmentQuizzes(subtopicId: Int, callback: LoadDataCallback<AssessmentQuizzesData>) {
        // The same three-way check as for results, using the quiz cache's own flag and subtopic
        // id.
        if (assessmentQuizCacheIsDirty ||
            cachedAssessmentQuizzesData == null ||
            cachedAssessmentQuizSubtopicId != subtopicId) {

            dataSource.getSubtopicAssessmentQuizzes(subtopicId, object : LoadDataCallback<AssessmentQuizzesData> {
                override fun onDataLoaded(data: AssessmentQuizzesData) {
                    cachedAssessmentQuizzesData = data
                    assessmentQuizCacheIsDirty = false
                    cachedAssessmentQuizSubtopicId = subtopicId
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }

            })
        } else {
            callback.onDataLoaded(cachedAssessmentQuizzesData!!)
        }
    }

    fun refreshAssessmentQuiz() {
        assessmentQuizCacheIsDirty = true
    }

    /**
     * The cached value is reused for any conceptId while the flag is clear, because only the flag
     * and null are checked.
     */
    fun getLannoZa(conceptId: Int, callback: LoadDataCallback<LannoZa>) {
        if (lannoZaCacheIsDirty || cachedLannoZa == null) {
            dataSource.getLannoZa(conceptId, object : LoadDataCallback<LannoZa>{
                override fun onDataLoaded(data: LannoZa) {
                    cachedLannoZa = data
                    lannoZaCacheIsDirty = false
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }

            })
        } else {
            callback.onDataLoaded(cachedLannoZa!!)
        }
    }

    fun refreshLannoZa() {
        lannoZaCacheIsDirty = true
    }

    /**
     * Returns the first topic, across all cached subjects, that owns the subtopic, or null when
     * the outline is not loaded or has no match.
     */
    private fun getQuizOutlineTopicBySubtopicId(subtopicId: Int): Topic? {
        for (subject in cachedSubjects) {
            for (topic in subject.topics) {
                // Topics whose subtopics list is null are skipped.
                if (topic.subtopics?.firstOrNull { it.id == subtopicId } != null) {
                    return topic
                }
            }
        }
        return null
    }

    /**
     * Unlike the topic lookup, this keeps scanning after a match, so every subtopic with that id
     * in any subject or topic gets the count.
     */
    private fun updateQuizOutlineBookmarkCount(subtopicId: Int, bookmarkCount: Int) {
        for (subject in cachedSubjects) {
            for (topic in subject.topics) {
                topic.subtopics?.firstOrNull { it.id == subtopicId }?.let { subtopic ->
                    subtopic.bookmarkCount = bookmarkCount
                }
            }
        }
    }

    /**
     * Adjusts the owning topic's count by one. It does nothing if the outline is not cached.
     */
    private fun updateTopicIxroVioStatus(subtopicId: Int, isChecked: Boolean) {
        getQuizOutlineTopicBySubtopicId(subtopicId)?.let { topic ->
            topic.conceptCheckedCount = computeCheckedCount(topic.conceptCheckedCount, isChecked)
        }
    }

    /**
     * The count changes only when the concept is found in the cached list, so an unknown id leaves
     * both the flag and the count alone.
     */
    private fun updateSubtopicConceptCheckedStatus(conceptId: Int, isChecked: Boolean) {
        cachedSubtopicConcept?.let { subtopicConceptData ->
            subtopicConceptData.conceptList.firstOrNull { it.id == conceptId }?.let { concept ->
                concept.isChecked = isChecked
                subtopicConceptData.conceptCheckedCount =
                    computeCheckedCount(subtopicConceptData.conceptCheckedCount, isChecked)
            }
        }
    }

    /**
     * Patches both the result's own concept list with its count, and the concept entries nested in
     * each quiz of the result.
     */
    private fun updateAssessmentConceptCheckedStatus(conceptId: Int, isChecked: Boolean) {
        cachedAssessmentTestResult?.let { assessmentTestResult ->
            assessmentTestResult.concepts.firstOrNull { it.conceptId == conceptId }?.let { concept ->
                concept.isChecked = isChecked
                assessmentTestResult.conceptCheckedCount = computeCheckedCount(assessmentTestResult.conceptCheckedCount, isChecked)
            }

            // Runs even when the top-level concept list had no match, and changes only the first
            // matching concept per quiz.
            assessmentTestResult.quizzes.forEach { quiz ->
                quiz.concepts.firstOrNull { it.id == conceptId }?.let { concept ->
                    concept.setIsChecked(isChecked)
                }
            }
        }
    }

    /**
     * Moves a count by one without bounds. For example, 4 with true gives 5, 4 with false gives 3,
     * and 0 with false gives -1.
     */
    private fun computeCheckedCount(count: Int, isChecked: Boolean) =
        if (isChecked) count + 1 else count - 1

    companion object {
        /**
         * Shared by all callers until destroyInstance clears it.
         */
        private var instance: SimpleUIRepository? = null

        @JvmStatic
        fun getInstance(): SimpleUIRepository {
            // The outer check skips locking once the instance exists. The inner check stops a
            // second thread that waited on the lock from creating another instance.
            if (instance == null) {
                synchronized(SimpleUIRepository::class.java) {
                    if (instance == null) {
                        instance = SimpleUIRepository()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            // Drops the reference, so the next getInstance builds a repository whose caches are
            // all empty and dirty.
            instance = null
        }
    }
}
