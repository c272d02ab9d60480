/*
 * Wraps the instructor endpoints as suspend calls that return a Result. Each call creates a fresh
 * ApiV3 or ApiV4 client from the current AppPrefs sender info, passes the response through
 * ResultUtils.getResult, and runs the whole call inside safeApiCall. Profile, live topics and
 * courses use ApiV3, while the instructor search uses ApiV4.
 */
package app.course.list

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.instructor.InstructorCourseListData
import co.gallara.datamodel.model.instructor.InstructorProfileSectionData

class InstructorRemoteDataSource {

    private fun createApiV3() = ApiV3.create(AppPrefs.getSenderInfo())

    private fun createApiV4() = ApiV4.create(AppPrefs.getSenderInfo())

    suspend fun getInstructorProfile(instructorId: Int): Result<InstructorProfileSectionData> = safeApiCall {
        ResultUtils.getResult(createApiV3().getInstructorProfile(instructorId))
    }

    suspend fun getInstructorLiveTopics(instructorId: Int): Result<InstructorCourseListData> = safeApiCall {
        ResultUtils.getResult(createApiV3().getInstructorLiveTopics(instructorId))
    }

    suspend fun getInstructorCourses(instructorId: Int): Result<InstructorCourseListData> = safeApiCall {
        ResultUtils.getResult(createApiV3().getInstructorCourses(instructorId))
    }

    suspend fun getInstructors(keyword: String?, ids: IntArray?): Result<List<Instructor>> = safeApiCall {
        // A null keyword is sent as an empty string and null ids as an empty array. The response
        // is reduced to its instructors list before it is wrapped in a Result.
        ResultUtils.getResult(createApiV4().getInstructors(keyword.orEmpty(), ids ?: intArrayOf())) { it.instructors }
    }
}
