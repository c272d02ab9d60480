/*
 * Caches course data fetched through CourseRemoteDataSource and hands it to callers either as
 * MutableLiveData holding a Result or through a DataCallback. Each cached list or single course
 * has its own dirty flag, which starts true. A getter serves the cache only when its flag is
 * false. Otherwise it fetches, fills the cache and clears the flag in the success callback. The
 * refresh methods only set a flag back to true, so the next getter call fetches again, and lesson
 * progress calls patch the cached Course objects in place. Callers share one repository obtained
 * from getInstance.
 */
package co.drasalix.gallara.feature.course

import androidx.lifecycle.MutableLiveData
import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.architecture.LiveDataCallback
import co.drasalix.gallara.architecture.NetworkErrorException
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.MeetingInfo
import co.gallara.datamodel.model.course.ProgressData
import co.gallara.datamodel.model.course.VdoCipherInfo

class CourseRepository {

    val dataSource = CourseRemoteDataSource()

    /**
     * Holds the last successful featured load. It is refilled with clear and addAll, so it stays
     * the same list object, and any Success already handed out will show the new contents after a
     * reload.
     */
    val cachedFeaturedCoursesData = mutableListOf<Course>()
    var cachedFeaturedCoursesDataIsDirty = true

    val cachedStudentCoursesData = mutableListOf<Course>()
    var cachedStudentCoursesDataIsDirty = true

    val cachedLiveCoursesData = mutableListOf<Course>()
    var cachedLiveCoursesDataIsDirty = true

    /**
     * Holds only one course at a time, so a request for another id replaces it once that fetch
     * succeeds.
     */
    var cachedCourse: Course? = null
    var cachedCourseIsDirty = true

    var cachedStudentCourse: Course? = null
    var cachedStudentCourseIsDirty = true

    fun getFeaturedCourses(): MutableLiveData<Result<List<Course>>> {
        val data = MutableLiveData<Result<List<Course>>>()
        if (!cachedFeaturedCoursesDataIsDirty) {
            // Wraps the cache list itself rather than a copy.
            data.value = Result.Success(cachedFeaturedCoursesData)
        } else {
            // Loading is set synchronously before the fetch starts. Errors and the final Success
            // value are left to LiveDataCallback's own methods, and only onDataLoaded is extended
            // here.
            data.value = Result.Loading
            dataSource.getFeaturedCourses(object : LiveDataCallback<List<Course>>(data) {
                override fun onDataLoaded(data: List<Course>) {
                    cachedFeaturedCoursesData.clear()
                    cachedFeaturedCoursesData.addAll(data)
                    // The flag is cleared only on success, so a failed fetch leaves it dirty and
                    // the next call retries.
                    cachedFeaturedCoursesDataIsDirty = false
                    super.onDataLoaded(data)
                }
            })
        }
        return data
    }

    /**
     * Shares the same cache and flag as the LiveData variant. On a cache hit the callback runs
     * synchronously before this method returns.
     */
    fun getFeaturedCourses(callback: DataCallback<List<Course>>) {
        if (!cachedFeaturedCoursesDataIsDirty) {
            callback.onDataLoaded(cachedFeaturedCoursesData)
        } else {
            dataSource.getFeaturedCourses(object : DataCallback<List<Course>> {
                override fun onDataLoaded(data: List<Course>) {
                    cachedFeaturedCoursesData.clear()
                    cachedFeaturedCoursesData.addAll(data)
                    cachedFeaturedCoursesDataIsDirty = false
                    callback.onDataLoaded(data)
                }

                override fun onApiError(errorCode: String?, msg: String?) =
                    callback.onApiError(errorCode, msg)

                override fun onNetworkError() = callback.onNetworkError()
            })
        }
    }

    /**
     * Neither clears the list nor fetches; the next getFeaturedCourses call does the fetch.
     */
    fun refreshFeaturedCourses() {
        cachedFeaturedCoursesDataIsDirty = true
    }

    fun getStudentCourses(): MutableLiveData<Result<List<Course>>> {
        val data = MutableLiveData<Result<List<Course>>>()
        if (!cachedStudentCoursesDataIsDirty) {
            data.value = Result.Success(cachedStudentCoursesData)
        } else {
            data.value = Result.Loading
            dataSource.getStudentCourses(object : LiveDataCallback<List<Course>>(data) {
                override fun onDataLoaded(data: List<Course>) {
                    cachedStudentCoursesData.clear()
                    cachedStudentCoursesData.addAll(data)
                    cachedStudentCoursesDataIsDirty = false
                    super.onDataLoaded(data)
                }
            })
        }
        return data
    }

    fun refreshStudentCourses() {
        cachedStudentCoursesDataIsDirty = true
    }

    fun getLiveCourses(): MutableLiveData<Result<List<Course>>> {
        val data = MutableLiveData<Result<List<Course>>>()
        if (!cachedLiveCoursesDataIsDirty) {
            data.value = Result.Success(cachedLiveCoursesData)
        } else {
            data.value = Result.Loading
            dataSource.getLiveCourses(object : LiveDataCallback<List<Course>>(data) {
                override fun onDataLoaded(data: List<Course>) {
                    cachedLiveCoursesData.clear()
                    cachedLiveCoursesData.addAll(data)
                    cachedLiveCoursesDataIsDirty = false
                    super.onDataLoaded(data)
                }
            })
        }
        return data
    }

    fun refreshLiveCourses() {
        cachedLiveCoursesDataIsDirty = true
    }

    /**
     * Works like the list getters but also checks the id.
     */
    fun getCourse(id: Int): MutableLiveData<Result<Course>> {
        val data = MutableLiveData<Result<Course>>()
        // Fetches when the entry is dirty, empty, or holds another id. For example, with course 5
        // cached and clean, getCourse(7) fetches, and on success course 7 replaces course 5.
        if (cachedCourseIsDirty || (cachedCourse == null || id != cachedCourse!!.id)) {
            data.value = Result.Loading
            dataSource.getCourse(id, object : LiveDataCallback<Course>(data) {
                override fun onDataLoaded(data: Course) {
                    cachedCourse = data
                    cachedCourseIsDirty = false
                    super.onDataLoaded(data)
                }
            })
        } else {
            data.value = Result.Success(cachedCourse!!)
        }
        return data
    }

    fun refreshCourse() {
        cachedCourseIsDirty = true
    }

    /**
     * Changes the cached course only when its id matches. It never fetches or touches the dirty
     * flag, so the edit is what the next cache hit returns.
     */
    fun updateCachedCourse(courseId: Int, updateAction: ((course: Course) -> Unit)) {
        cachedCourse?.takeIf { it.id == courseId }?.let {
            updateAction(it)
        }
    }

    fun getStudentCourse(id: Int): MutableLiveData<Result<Course>> {
        val data = MutableLiveData<Result<Course>>()
        // Uses the same dirty, empty or different-id test as getCourse, against a separate
        // student-course cache entry.
        if (cachedStudentCourseIsDirty || (cachedStudentCourse == null || id != cachedStudentCourse!!.id)) {
            data.value = Result.Loading
            dataSource.getStudentCourse(id, object : LiveDataCallback<Course>(data) {
                override fun onDataLoaded(data: Course) {
                    cachedStudentCourse = data
                    cachedStudentCourseIsDirty = false
                    super.onDataLoaded(data)
                }
            })
        } else {
            data.value = Result.Success(cachedStudentCourse!!)
        }
        return data
    }

    fun refreshStudentCourse() {
        cachedStudentCourseIsDirty = true
    }

    /**
     * The returned LiveData never gets Loading or an immediate value. It receives Success only
     * when cachedStudentCourse matches courseId at the time the response arrives; otherwise only
     * errors reach it.
     */
    fun putLessonProgress(courseId: Int, lessonId: Int, progress: Int): MutableLiveData<Result<Course>> {
        val data = MutableLiveData<Result<Course>>()
        // Update cached course data first for a immediate change
        cachedStudentCourse?.takeIf { it.id == courseId }?.let {
            // The optimistic progress stays in the cache even if the request later fails.
            it.lessons?.find { lesson -> lesson.id == lessonId }?.let { lesson ->
                lesson.progressDuration = progress
            }
        }
        dataSource.putLessonProgress(courseId, lessonId, progress, object : DataCallback<ProgressData> {
            override fun onDataLoaded(progressData: ProgressData) {
                // Update cached course data
                cachedStudentCoursesData.find { it.id == courseId }?.let {
                    it.learningProgress = progressData.userCourse.learningProgress
                    it.lastReadLessonId = progressData.userCourse.lastReadLessonId
                    it.lastReadLessonOrder = progressData.userCourse.lastReadLessonOrder
                    BroadcastHandler.getInstance().sendRefreshCourseListBroadcast()
                }
                cachedStudentCourse?.takeIf { it.id == courseId }?.let {
                    it.learningProgress = progressData.userCourse.learningProgress
                    it.lastReadLessonId = progressData.userCourse.lastReadLessonId
                    it.lastReadLessonOrder = progressData.userCourse.lastReadLessonOrder
                    // Matches on the lesson id returned by the server, not on the lessonId
                    // argument.
                    it.lessons?.find {lesson -> lesson.id == progressData.lessonId }?.let { lesson ->
                        lesson.progressDuration = progressData.progressDuration
                        lesson.status = progressData.status
                    }
                    // Emits the cached Course object itself, so observers see the same instance
                    // that later edits will change.
                    data.value = Result.Success(it)
                }
            }

            override fun onApiError(errorCode: String?, msg: String?) {
                data.value = Result.Error(ServerErrorException(errorCode, msg))
            }

            override fun onNetworkError() {
                data.value = Result.Error(NetworkErrorException)
            }
        })
        return data
    }

    fun postJoinCourse(courseId: Int): MutableLiveData<Result<MeetingInfo>> {
        val data = MutableLiveData<Result<MeetingInfo>>()
        // Not cached; every call starts a new join request.
        data.value = Result.Loading
        // The empty body leaves success and error handling entirely to LiveDataCallback's
        // defaults.
        dataSource.postJoinCourse(courseId, object : LiveDataCallback<MeetingInfo>(data) {

        })
        return data
    }

    /**
     * Forwards straight to the data source without caching, relaying all three outcomes to the
     * caller.
     */
    fun getVdoCipherInfo(
        lessonId: Int,
        callback: DataCallback<VdoCipherInfo>
    ) {
        dataSource.getVdoCipherInfo(lessonId, object : DataCallback<VdoCipherInfo> {
            override fun onDataLoaded(data: VdoCipherInfo) {
                callback.onDataLoaded(data)
            }

            override fun onApiError(errorCode: String?, msg: String?) =
                callback.onApiError(errorCode, msg)

            override fun onNetworkError() = callback.onNetworkError()
        })
    }

    companion object {

        private var INSTANCE: CourseRepository? = null

        @JvmStatic
        fun getInstance(): CourseRepository {
            // The first check skips the lock once an instance exists. The second check, inside the
            // lock, stops a thread that waited from building another repository.
            return INSTANCE ?: synchronized(CourseRepository::class.java) {
                INSTANCE ?: CourseRepository().also { INSTANCE = it }
            }
        }

        /**
         * The next getInstance call then builds a fresh repository with empty caches and every
         * flag dirty.
         */
        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

}
