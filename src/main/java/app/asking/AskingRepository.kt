/*
 * Caches results from AskingRemoteDataSource behind a process-wide singleton. Each getter returns
 * the cached success when ResultUtils.getSuccessResult yields one; otherwise it fetches and stores
 * the result. Curricula and time slots first expire their cache when the request key differs from
 * the last one. The refresh methods expire a cache so the next call refetches.
 */
package app.asking

import app.architecture.Result
import architecture.ResultUtils
import co.gallara.datamodel.model.api.CurriculaData
import co.gallara.datamodel.model.api.CurriculumSubjectsData
import co.gallara.datamodel.model.api.TimeSlotsData
import co.gallara.datamodel.model.basic.Cache

class AskingRepository private constructor() {
    private val remoteDataSource: AskingRemoteDataSource = AskingRemoteDataSource()

    private val timeSlotsCache = Cache<TimeSlotsData>()
    private var timeSlotsId: Int? = null
    private val subjectsCache = Cache<CurriculumSubjectsData>()
    private var curriculaCache = Cache<CurriculaData>()
    private var curriculaKey: Pair<List<Int>?, Int?>? = null

    /**
     * An unexpired cached success is returned only for the ids and tutorId it was fetched with.
     */
    suspend fun getCurricula(ids: IntArray?, tutorId: Int?): Result<CurriculaData> {
        // The IntArray is turned into a List because arrays compare by identity, so Pair equality
        // here compares the id contents.
        val key = Pair(ids?.toList(), tutorId)
        if (curriculaKey != key) curriculaCache.setExpired()
        curriculaKey = key
        val cache = ResultUtils.getSuccessResult(curriculaCache)
        if (cache != null) {
            return cache
        }

        val result = remoteDataSource.getCurricula(ids, tutorId)
        ResultUtils.saveToCache(result, curriculaCache)
        return result
    }

    suspend fun getSubjects(level: Int, tutorId: Int?): Result<CurriculumSubjectsData> {
        // This cache has no key: a cached success is returned for any level or tutorId until
        // refreshSubjects is called.
        val cache = ResultUtils.getSuccessResult(subjectsCache)
        if (cache != null) {
            return cache
        }

        val result = remoteDataSource.getSubjects(level, tutorId)
        ResultUtils.saveToCache(result, subjectsCache)
        return result
    }

    suspend fun getTimeSlots(id: Int): Result<TimeSlotsData> {
        // Slots cached for another id are not served.
        if (timeSlotsId != id) timeSlotsCache.setExpired()
        timeSlotsId = id
        val cache = ResultUtils.getSuccessResult(timeSlotsCache)
        if (cache != null) {
            return cache
        }

        val result = remoteDataSource.getTimeSlots(id)
        ResultUtils.saveToCache(result, timeSlotsCache)
        return result
    }

    fun refreshCurricula() {
        curriculaCache.setExpired()
    }

    fun refreshSubjects() {
        subjectsCache.setExpired()
    }

    fun refreshTimeSlots() {
        timeSlotsCache.setExpired()
    }

    companion object {
        @Volatile
        private var instance: AskingRepository? = null

        @JvmStatic
        fun getInstance(): AskingRepository {
            // Double-checked locking on the volatile field makes concurrent first calls share one
            // instance.
            return instance ?: synchronized(AskingRepository::class.java) {
                instance ?: AskingRepository().also { instance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call then builds a new repository with empty caches.
            instance = null
        }
    }
}
