/*
 * Caches time slots, subjects and curricula in memory in front of AskingRemoteDataSource and hands
 * each one out as a fresh MutableLiveData of Result. A get call answers Success at once when its
 * cache is clean and filled. Otherwise it sets Loading and asks the data source, whose callback
 * fills the cache, clears the dirty flag and passes the data on through LiveDataCallback. The
 * matching refresh method empties that cache and marks it dirty, so the next get goes back to the
 * network. Callers share one instance obtained from getInstance.
 */
package co.drasalix.gallara.feature.qa.asking

import androidx.lifecycle.MutableLiveData

import co.drasalix.gallara.architecture.LiveDataCallback
import co.drasalix.gallara.architecture.Result
import co.gallara.datamodel.model.api.CurriculaData
import co.gallara.datamodel.model.api.CurriculumSubjectsData
import co.gallara.datamodel.model.api.TimeSlotsData

class AskingRepository {

    private val dataSource: AskingRemoteDataSource

    private var cachedTimeSlotsData: TimeSlotsData? = null
    /**
     * Each dirty flag starts true, so the first get of each kind always fetches. Only a successful
     * load sets it to false, so after an error it stays dirty and the next call tries again.
     */
    private var cachedTimeSlotsDataIsDirty = true
    private var cachedSubjectsData: CurriculumSubjectsData? = null
    private var cachedSubjectsDataIsDirty = true
    private var cachedCurriculaData: CurriculaData? = null
    private var cachedCurriculaDataIsDirty = true

    constructor() {
        dataSource = AskingRemoteDataSource()
    }

    /**
     * Holds the one and only instance of this repository.
     */
    companion object {
        @JvmStatic
        private var instance: AskingRepository? = null

        @JvmStatic
        fun getInstance(): AskingRepository {
            // Double-checked creation: the unlocked read serves the common case, and the second
            // check inside the lock keeps two threads from each building a repository.
            return instance ?: synchronized(AskingRepository::class.java) {
                instance ?: AskingRepository().also { instance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // Dropping the reference makes the next getInstance build a new repository whose
            // caches are empty and dirty.
            instance = null
        }
    }

    fun getTimeSlots(subjectId: Int): MutableLiveData<Result<TimeSlotsData>> {
        return MutableLiveData<Result<TimeSlotsData>>().apply {
            when {
                // The cache is not keyed by subjectId. Once it is filled, the same time slots come
                // back for any subjectId until refreshTimeSlots runs.
                !cachedTimeSlotsDataIsDirty && cachedTimeSlotsData != null -> value = Result.Success(cachedTimeSlotsData!!)
                else -> {
                    value = Result.Loading
                    dataSource.getTimeSlots(
                            subjectId,
                            object : LiveDataCallback<TimeSlotsData>(this) {
                                override fun onDataLoaded(data: TimeSlotsData) {
                                    cachedTimeSlotsData = data
                                    cachedTimeSlotsDataIsDirty = false
                                    super.onDataLoaded(data)
                                }
                            }
                    )
                }
            }
        }
    }

    fun refreshTimeSlots() {
        cachedTimeSlotsData = null
        cachedTimeSlotsDataIsDirty = true
    }

    fun getSubjects(quotaTypeId: IntArray?, curriculumId: Int, tutorId: Int?): MutableLiveData<Result<CurriculumSubjectsData>> {
        return MutableLiveData<Result<CurriculumSubjectsData>>().apply {
            when {
                // As with time slots, quotaTypeId, curriculumId and tutorId do not key this cache.
                // A different curriculum gets the old subjects until refreshSubjects clears them.
                !cachedSubjectsDataIsDirty && cachedSubjectsData != null -> value = Result.Success(cachedSubjectsData!!)
                else -> {
                    value = Result.Loading
                    dataSource.getSubjects(
                            quotaTypeId,
                            curriculumId,
                            tutorId,
                            object : LiveDataCallback<CurriculumSubjectsData>(this) {
                                override fun onDataLoaded(data: CurriculumSubjectsData) {
                                    cachedSubjectsData = data
                                    cachedSubjectsDataIsDirty = false
                                    super.onDataLoaded(data)
                                }
                            }
                    )
                }
            }
        }
    }

    fun refreshSubjects() {
        cachedSubjectsData = null
        cachedSubjectsDataIsDirty = true
    }

    fun getCurricula(quotaTypeId: IntArray?, tutorId: Int?): MutableLiveData<Result<CurriculaData>> {
        return MutableLiveData<Result<CurriculaData>>().apply {
            when {
                // Curricula use the same clean-and-filled check. quotaTypeId and tutorId matter
                // only when a fetch actually happens.
                !cachedCurriculaDataIsDirty && cachedCurriculaData != null -> value = Result.Success(cachedCurriculaData!!)
                else -> {
                    value = Result.Loading
                    dataSource.getCurricula(
                            quotaTypeId,
                            tutorId,
                            object : LiveDataCallback<CurriculaData>(this) {
                                override fun onDataLoaded(data: CurriculaData) {
                                    cachedCurriculaData = data
                                    cachedCurriculaDataIsDirty = false
                                    super.onDataLoaded(data)
                                }
                            }
                    )
                }
            }
        }
    }

    fun refreshCurricula() {
        cachedCurriculaData = null
        cachedCurriculaDataIsDirty = true
    }
}
