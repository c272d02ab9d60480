/*
 * Fetches course data from remote endpoints through two API clients, ApiV3 and ApiV4, each built
 * per request from AppPrefs.senderInfo. Most methods run inside safeApiCall and pass the Retrofit
 * response to ResultUtils.getResult, whose mapping lambda turns the response data into a list, a
 * Pagination.Page or a CourseGroupPage. getCourse and getStudentCourse return the raw Response
 * instead. The class keeps no mutable state of its own, so its calls have no required order.
 */
package app.course

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.content.ContentTopicType
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.CoursesData
import co.gallara.datamodel.model.api.StudentCourseInfo
import co.gallara.datamodel.model.content.Introduction
import co.gallara.datamodel.model.course.Announcement
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.LeadCourseGroup
import co.gallara.datamodel.model.course.RatingData
import pagination.Pagination
import retrofit2.Response

class CourseRemoteDataSource : Pagination() {

    companion object {
        const val MY_COURSE_STATUS_ACTIVE = "active"
        const val MY_COURSE_PROGRESS_UNCOMPLETED = "uncompleted"

        const val COURSE_SORTED_NON_PURCHASED = "non_purchased"
        const val COURSE_SORTED_PURCHASED = "purchased"
        const val COURSE_SORTED_DEFAULT = "course_order"
    }

    /**
     * A new client is created on every call rather than cached, so each request reads
     * AppPrefs.senderInfo as it is at that moment.
     */
    private fun getApiV3(): ApiV3 = ApiV3.create(AppPrefs.senderInfo)

    private fun getApiV4(): ApiV4 = ApiV4.create(AppPrefs.senderInfo)

    /**
     * The page has leadGroups beside the course list. It stays null until it is assigned after
     * construction, as getFeaturedCourses does from the response.
     */
    class CourseGroupPage<T>(list: List<T>, currentPage: Int, totalPages: Int) : Pagination.Page<T>(list, currentPage, totalPages) {
        var leadGroups: List<LeadCourseGroup>? = null
    }

    suspend fun getStudentCourses(page: Int? = null): Result<List<Course>> = safeApiCall {
        // A missing courses field maps to an empty list.
        ResultUtils.getResult(getApiV4().getStudentCourses(page)) { it.courses ?: emptyList() }
    }

    suspend fun getMemberGroupsCourses(
        userId: Int,
        groupIds: IntArray,
        page: Int? = null,
        pageSize: Int? = null
    ): Result<Pagination.Page<Course>> = safeApiCall {
        // The API takes pageSize before page, the reverse of this method's parameters. For
        // example, a call with userId 7, groupIds [1, 2], page 3 and pageSize 20 becomes
        // getMemberGroupsCourses(7, [1, 2], 20, 3).
        ResultUtils.getResult(getApiV3().getMemberGroupsCourses(userId, groupIds, pageSize, page)) {
            Pagination.Page(it.courses ?: emptyList(), it.currentPage, it.totalPages)
        }
    }

    suspend fun getFeaturedCourses(leadGroupId: Int? = null, page: Int? = null, pageSize: Int? = null): Result<CourseGroupPage<Course>> = safeApiCall {
        ResultUtils.getResult(
            getApiV3().getFeaturedCourses(page = page, size_per_page = pageSize, grade_level_id = leadGroupId)
        ) { coursesData ->
            CourseGroupPage(coursesData.courses ?: emptyList(), coursesData.currentPage, coursesData.totalPages).apply {
                // The lead groups come from the same response as the courses, so they always match
                // the page returned.
                leadGroups = coursesData.leadGroups
            }
        }
    }

    suspend fun getLimitedFeaturedCoursesData(
        limit: Int,
        leadGroupId: Int? = null,
        courseIds: IntArray? = null,
        keyword: String? = null
    ): Result<CoursesData> = safeApiCall {
        ResultUtils.getResult(
            // This call filters by subject only; callers pass the subject tab's ids as courseIds.
            getApiV3().getFeaturedCourses(
                size_per_page = limit,
                subject_ids = courseIds
            )
        )
    }

    suspend fun getFreeCourses(page: Int? = null, pageSize: Int? = null): Result<Pagination.Page<Course>> = safeApiCall {
        ResultUtils.getResult(getApiV3().getFreeCourses(page, pageSize)) {
            // freeCourses is passed to the page as it is, with no empty-list fallback.
            Pagination.Page(it.freeCourses, it.currentPage, it.totalPages)
        }
    }

    suspend fun getLimitedLeadGroupCourses(
        groupId: Int, limit: Int
    ): Result<List<Course>> = safeApiCall {
        // limit fills the second argument of getGroupCourses, which getLeadGroupCourses uses for
        // pageSize, and no page is given. One limited batch is fetched.
        ResultUtils.getResult(getApiV3().getGroupCourses(groupId, limit)) { it.courses ?: emptyList() }
    }

    suspend fun getLeadGroupCourses(groupId: Int, page: Int? = null, pageSize: Int? = null): Result<Pagination.Page<Course>> = safeApiCall {
        ResultUtils.getResult(getApiV3().getGroupCourses(groupId, pageSize, page)) {
            Pagination.Page(it.courses ?: emptyList(), it.currentPage, it.totalPages)
        }
    }

    suspend fun getAnnouncements(courseId: Int, page: Int): Result<Pagination.Page<Announcement>> = safeApiCall {
        // The page is passed as the named nextPage argument, so it is the page being requested.
        ResultUtils.getResult(getApiV3().getAnnouncements(courseId, nextPage = page)) {
            Pagination.Page(it.announcements, it.currentPage, it.totalPages)
        }
    }

    suspend fun getIntroductions(): Result<List<Introduction>> = safeApiCall {
        // Introductions are scoped to the stored region and to the course topic type.
        ResultUtils.getResult(
            getApiV4().getContentIntroductions(
                AppPrefs.region.value,
                ContentTopicType.Course.typeName
            )
        ) { it.introductions }
    }

    suspend fun getHighlightCourses(page: Int?, categoryIds: IntArray, pageSize: Int?): Result<List<Course>> = safeApiCall {
        ResultUtils.getResult(getApiV4().getHighlightCourses(page, categoryIds, pageSize)) { it.courses }
    }

    /**
     * These two return the Retrofit Response without safeApiCall or ResultUtils, so the caller
     * must check the status and body itself.
     */
    suspend fun getCourse(courseId: Int): Response<BaseResponse<CoursesData>> = getApiV4().getCourse(courseId)
    suspend fun getStudentCourse(courseId: Int): Response<BaseResponse<StudentCourseInfo>> = getApiV3().getStudentCourse(courseId)

    suspend fun putPreviewLessonProgress(courseId: Int, lessonId: Int, progress: Int): Result<CoursesData> = safeApiCall {
        // The preview progress is passed straight to the API, not wrapped in a body map.
        ResultUtils.getResult(getApiV3().putPreviewLessonProgress(courseId, lessonId, progress))
    }

    suspend fun putLessonProgress(courseId: Int, lessonId: Int, progress: Int): Result<CoursesData> = safeApiCall {
        // The progress is sent under the key progress_duration, so a value of 120 becomes
        // {"progress_duration": 120}.
        val body = mapOf("progress_duration" to progress)
        ResultUtils.getResult(getApiV3().putLessonProgress(courseId, lessonId, body))
    }

    suspend fun postCourseRating(courseId: Int, rating: Int?, message: String?, tutorId: Int?): Result<Void> = safeApiCall {
        // The rating carries the sender's language, and rating, message and tutorId may each be
        // null.
        val data = RatingData(AppPrefs.senderInfo.language, rating, message, tutorId)
        // getNoDataResult is used because a successful rating post carries no payload, hence
        // Result<Void>.
        ResultUtils.getNoDataResult(getApiV3().postCourseRating(courseId, data))
    }
}
