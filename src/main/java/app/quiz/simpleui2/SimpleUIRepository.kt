/*
 * Serves quiz outlines, subtopic concepts, assessments and LannoZa data from in-memory caches,
 * calling the remote data source only when a cache yields nothing usable or holds a different id.
 * Successful fetches are written back to the caches. Some calls also patch other caches so counts
 * agree across screens without a refetch. Concept check toggles patch the outline, subtopic
 * concept and assessment caches before the remote call. The refresh methods only mark a cache
 * expired, so the next matching getter refetches.
 */
package app.quiz.simpleui2

import app.architecture.Result
import academy.data.AcademyRepository
import architecture.ResultUtils
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.SubtopicConceptData
import co.gallara.datamodel.model.simpleui.Topic

class SimpleUIRepository private constructor() {

    private val api = SimpleUIRemoteDataSource()

    private val quizOutlinesCache: Cache<List<Subject>> = Cache()
    private val subtopicConceptCache: Cache<SubtopicConceptData> = Cache()
    /**
     * Holds the subtopic id with its result, so getSubtopicAssessmentResult can tell whether the
     * cached result belongs to the requested subtopic.
     */
    private val assessmentAnswersCache: Cache<Pair<Int, AssessmentTestResult>> = Cache()
    private val assessmentQuizzesCache: Cache<AssessmentQuizzesData> = Cache()
    private val lannoZaCache: Cache<LannoZa> = Cache()
    /**
     * These ids record which LannoZa and subtopic concept the caches hold; each is set only after
     * a successful fetch.
     */
    private var lannoZaCachedId: Int? = null
    private var subtopicConceptCachedId: Int? = null

    /**
     * Returns the first topic, across all subjects, whose subtopics contain the id; topics with
     * null subtopics are skipped, and an empty outline cache gives null.
     */
    private fun findTopicBySubtopicId(subtopicId: Int): Topic? {
        quizOutlinesCache.get()?.forEach { subject ->
            subject.topics.forEach { topic ->
                if (topic.subtopics?.find { it.id == subtopicId } != null) {
                    return topic
                }
            }
        }
        return null
    }

    /**
     * Example: count 3 becomes 4 when checked and 2 when unchecked; there is no lower bound, so
     * unchecking at 0 gives -1.
     */
    private fun adjustCheckedCount(count: Int, checked: Boolean) =
        if (checked) count.plus(1) else count.minus(1)

    private fun updateAssessmentConceptChecked(conceptId: Int, checked: Boolean) {
        assessmentAnswersCache.get()?.second?.apply {
            // The concept's count changes only if the concept is in the list, but the quizzes
            // below are updated either way.
            concepts.find { it.conceptId == conceptId }?.let { concept ->
                concept.isChecked = checked
                conceptCheckedCount =
                    adjustCheckedCount(conceptCheckedCount, checked)
            }
            quizzes.forEach { quiz ->
                quiz.concepts.find { it.id == conceptId }?.let {
                    it.setIsChecked(checked)
                }
            }
        }
    }

    /**
     * Sets the count on every subtopic with this id in any topic, not just the first match.
     */
    private fun updateBookmarkCount(subtopicId: Int, count: Int) {
        quizOutlinesCache.get()?.forEach { subject ->
            subject.topics.forEach { topic ->
                topic.subtopics?.find { it.id == subtopicId }?.let { subtopic ->
                    subtopic.bookmarkCount = count
                }
            }
        }
    }

    /**
     * Leaves the cache untouched if it is empty or the concept is not in conceptList.
     */
    private fun updateSubtopicConceptChecked(conceptId: Int, checked: Boolean) {
        subtopicConceptCache.get()?.apply {
            conceptList.find { it.id == conceptId }?.let { concept ->
                concept.isChecked = checked
                conceptCheckedCount =
                    adjustCheckedCount(conceptCheckedCount, checked)
            }
        }
    }

    private fun updateTopicConceptCount(subtopicId: Int, checked: Boolean) {
        // Only the first topic containing the subtopic is adjusted; nothing happens if the outline
        // is not cached.
        findTopicBySubtopicId(subtopicId)?.let {
            it.conceptCheckedCount =
                adjustCheckedCount(it.conceptCheckedCount, checked)
        }
    }

    /**
     * quiz outlines
     */
    suspend fun getQuizOutlines(): Result<List<Subject>> {
        // Uses a cached success if ResultUtils returns one, otherwise fetches and caches the new
        // result.
        return ResultUtils.getSuccessResult(quizOutlinesCache) ?: run {
            val result = api.getQuizOutline()
            ResultUtils.saveToCache(result, quizOutlinesCache)
            result
        }
    }

    /**
     * subtopic
     */
    suspend fun getLannoZa(lannoZaId: Int): Result<LannoZa> {
        // A cached value is reused only when it was fetched for this same id; otherwise it
        // refetches.
        return ResultUtils.getSuccessResult(lannoZaCache)?.takeIf { lannoZaCachedId == lannoZaId } ?: run {
            val result = api.getLannoZa(lannoZaId)
            ResultUtils.saveToCache(result, lannoZaCache)
            if (result is Result.Success) lannoZaCachedId = lannoZaId
            result
        }
    }

    suspend fun getSubtopicVideoArticles(
        subtopicId: Int,
        tags: Array<String>
    ) = AcademyRepository.getInstance().getSubtopicVideoArticles(subtopicId, tags)

    fun getSubtopicVideoArticlesCache() =
        AcademyRepository.getInstance().getSubtopicVideoArticlesCache()

    suspend fun getSubtopicAssessmentQuizzes(subtopicId: Int): Result<AssessmentQuizzesData> {
        // Reads the cache directly and matches on the subtopic id inside the cached data, so no
        // separate id field is needed.
        return assessmentQuizzesCache.get()
            ?.takeIf { subtopicId == it.subtopic.id }
            ?.let { Result.Success(it) }
            ?: run {
                val result = api.getSubtopicAssessmentQuizzes(subtopicId)
                ResultUtils.saveToCache(result, assessmentQuizzesCache)
                result
            }
    }

    suspend fun getSubtopicAssessmentResult(subtopicId: Int): Result<AssessmentTestResult> {
        return assessmentAnswersCache.get()
            ?.takeIf { subtopicId == it.first }
            ?.let { Result.Success(it.second) }
            ?: run {
                val result = api.getSubtopicAssessmentResult(subtopicId)
                if (result is Result.Success) {
                    // Set directly, not through saveToCache, because the cache stores the id
                    // paired with the data.
                    assessmentAnswersCache.set(subtopicId to result.data)
                }
                result
            }
    }

    suspend fun postSubtopicAssessmentAnswers(
        subtopicId: Int,
        rightsIndex: ArrayList<Int>,
        wrongsIndex: ArrayList<Int>,
        assessmentScore: Float
    ): Result<AssessmentTestResult> {
        // Always calls the remote source; the cache is only written, never read, here.
        val result = api.postSubtopicAssessmentAnswers(subtopicId, rightsIndex, wrongsIndex, assessmentScore)
        if (result is Result.Success) {
            assessmentAnswersCache.set(subtopicId to result.data)

            // update subtopic concept.correctRate
            subtopicConceptCache.get()?.apply {
                // Patches cached concept data so the concept screen shows the new correct rate
                // without a refetch.
                isAssessmentCompleted = true
                assessmentCorrectRate = result.data.correctRate
            }
        }
        return result
    }

    suspend fun updateAcademyLike(academyId: String, liked: Boolean) {
        AcademyRepository.getInstance().setLiked(academyId, liked)
    }

    suspend fun getSubtopicConcept(subtopicId: Int): Result<SubtopicConceptData> {
        return ResultUtils.getSuccessResult(subtopicConceptCache)?.takeIf { subtopicConceptCachedId == subtopicId } ?: run {
            val result: Result<SubtopicConceptData> = api.getSubtopicConcept(subtopicId)
            if (result is Result.Success) {
                // Compares the old cached bookmark total with the fresh one before saveToCache
                // below overwrites it; if they differ, the outline's count is updated.
                if (subtopicConceptCache.get(true)?.totalBookmarkQuizzes != result.data.totalBookmarkQuizzes) {
                    // update bookmark count in outline cache
                    updateBookmarkCount(subtopicId, result.data.totalBookmarkQuizzes)
                }
            }
            ResultUtils.saveToCache(result, subtopicConceptCache)
            // Recording the id only on success keeps a failed fetch from matching later calls.
            if (result is Result.Success) subtopicConceptCachedId = subtopicId
            result
        }
    }

    suspend fun updateIxroVio(
        subtopicId: Int,
        conceptId: Int,
        boolean: Boolean
    ): Result<Void> {
        // update topic concept count cache
        updateTopicConceptCount(subtopicId, boolean)

        // update subtopic concept check cache
        updateSubtopicConceptChecked(conceptId, boolean)

        // update assessment analysis cache
        updateAssessmentConceptChecked(conceptId, boolean)

        // The three caches are already patched when this runs, whatever the remote result is.
        return api.updateIxroVio(subtopicId, conceptId, boolean)
    }

    fun refreshQuizOutlines() {
        // The data stays in place; the next getQuizOutlines call refetches it.
        quizOutlinesCache.setExpired()
    }

    fun refreshSubtopicVideoArticles() =
        AcademyRepository.getInstance().refreshSubtopicVideoArticles()

    fun refreshAssessmentQuiz() {
        assessmentQuizzesCache.setExpired()
    }

    fun refreshSubtopicConcept() {
        subtopicConceptCache.setExpired()
    }

    /**
     * Expires the pair, so the next result request for any subtopic goes to the remote source.
     */
    fun refreshSubtopicAssessmentAnswers() {
        assessmentAnswersCache.setExpired()
    }

    fun refreshLannoZa() {
        lannoZaCache.setExpired()
    }

    companion object {
        private var instance: SimpleUIRepository? = null

        @JvmStatic
        fun getInstance(): SimpleUIRepository = run {
            // Double-checked: the lock is taken only while no instance exists, and the second
            // check stops two threads from each building one.
            instance ?: synchronized(SimpleUIRepository::class.java) {
                instance ?: SimpleUIRepository().apply { instance = this }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // Dropping the instance discards all its caches; the next getInstance builds a new
            // repository with empty caches.
            if (instance != null) {
                instance = null
            }
        }
    }
}
