/*
 * Single shared access point for instructor data. It delegates to InstructorRemoteDataSource and
 * keeps an in-memory cache only for instructor searches. Profile, live topic and course requests
 * always go to the network. Search results are stored per keyword-and-ids key and reused until
 * refreshInstructors clears them, or until destroyInstance drops the instance and its cache with
 * it.
 */
package app.course.list

import app.architecture.Result
import architecture.ResultUtils
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.instructor.InstructorCourseListData
import co.gallara.datamodel.model.instructor.InstructorProfileSectionData

class InstructorRepository {

    private val remoteDataSource: InstructorRemoteDataSource = InstructorRemoteDataSource()

    private val instructorsCache: HashMap<String, Cache<List<Instructor>>> = hashMapOf()

    /**
     * Concatenates the keyword with the comma-joined ids. For example, keyword "ab" with ids [1,
     * 2] gives the key "ab1,2".
     */
    private fun buildCacheKey(keyword: String?, ids: IntArray?): String = keyword + ids?.joinToString(",")

    suspend fun getInstructorProfile(instructorId: Int): Result<InstructorProfileSectionData> =
        remoteDataSource.getInstructorProfile(instructorId)

    suspend fun getInstructorLiveTopics(instructorId: Int): Result<InstructorCourseListData> =
        remoteDataSource.getInstructorLiveTopics(instructorId)

    suspend fun getInstructorCourses(instructorId: Int): Result<InstructorCourseListData> =
        remoteDataSource.getInstructorCourses(instructorId)

    suspend fun getInstructors(keyword: String?, ids: IntArray?): Result<List<Instructor>> {
        val key = buildCacheKey(keyword, ids)

        // A stored entry is returned only when getSuccessResult yields a non-null result;
        // otherwise the call falls through to the network.
        instructorsCache[key]?.let { cache ->
            ResultUtils.getSuccessResult(cache)?.let { return it }
        }

        val result = remoteDataSource.getInstructors(keyword, ids)
        // A failed result is returned without being cached, so the next call with the same key
        // asks the server again.
        if (result is Result.Success) {
            if (instructorsCache[key] == null) {
                instructorsCache[key] = Cache()
            }
            instructorsCache[key]!!.set(result.data) // this assertion won't make NPE
        }

        return result
    }

    /**
     * Drops every cached search, so each later getInstructors call goes remote once per key.
     */
    fun refreshInstructors() {
        instructorsCache.clear()
    }

    companion object {

        private var instance: InstructorRepository? = null

        @JvmStatic
        fun getInstance(): InstructorRepository {
            // The null check is repeated inside the lock so that two threads racing past the first
            // check still create only one repository.
            if (instance == null) {
                synchronized(InstructorRepository::class.java) {
                    if (instance == null) {
                        instance =
                            InstructorRepository()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call builds a new repository with an empty cache.
            instance = null
        }
    }
}
