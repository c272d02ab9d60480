/*
 * Fetches course data through the ApiCaller singleton and hands each asynchronous result back to
 * the DataCallback that asked for it. Every request first stores its callback in requestPair under
 * its request code, then fires the API call with this object as the listener. The three
 * ApiResponseCallback methods look the callback up by that code, deliver success, server error or
 * network failure, and then remove the entry. In explore mode some calls switch to explore
 * endpoints, and others answer at once without any request.
 */
package co.drasalix.gallara.feature.course

import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.isExploreModeOn
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode.*
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.CoursesData
import co.gallara.datamodel.model.api.MeetingData
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.MeetingInfo
import co.gallara.datamodel.model.course.ProgressData
import co.gallara.datamodel.model.course.VdoCipherInfo

class CourseRemoteDataSource : ApiResponseCallback {

    /**
     * Holds the pending callback for each request code, typed as Any and cast back on delivery.
     * Only one entry exists per code, so a second request of the same kind before the first
     * returns replaces the earlier callback.
     */
    private val requestPair = HashMap<ApiResponseCallback.RequestCode, Any>()

    fun getFeaturedCourses(callback: DataCallback<List<Course>>) {
        // The callback is stored before the call so it is already in the map when the response
        // arrives.
        requestPair[GET_FEATURED_COURSES] = callback

        if (isExploreModeOn()) {
            ApiCaller.getInstance(App.appCxt()).getFeaturedCoursesExploreMode(this)
        } else {
            ApiCaller.getInstance(App.appCxt()).getFeaturedCourses(this)
        }
    }

    fun getStudentCourses(callback: DataCallback<List<Course>>) {
        // No map entry is made here, and the callback fires synchronously with an empty list.
        if (isExploreModeOn()) {
            // In Explore Mode there are no student courses
            callback.onDataLoaded(arrayListOf())
        } else {
            requestPair[GET_STUDENT_COURSES] = callback
            ApiCaller.getInstance(App.appCxt()).getStudentCourses(this)
        }
    }

    fun getLiveCourses(callback: DataCallback<List<Course>>) {
        if (isExploreModeOn()) {
            // In Explore Mode there are no live courses
            callback.onDataLoaded(arrayListOf())
        } else {
            requestPair[GET_LIVE_COURSES] = callback
            ApiCaller.getInstance(App.appCxt()).getLiveCourses(this)
        }
    }

    fun getCourse(id: Int, callback: DataCallback<Course>) {
        requestPair[GET_COURSE] = callback

        if (isExploreModeOn()) {
            ApiCaller.getInstance(App.appCxt()).getCourseExploreMode(id, this)
        } else {
            ApiCaller.getInstance(App.appCxt()).getCourse(id, this)
        }
    }

    fun getStudentCourse(id: Int, callback: DataCallback<Course>) {
        // The callback gets an API error with a null code and a null message, and no request is
        // sent.
        if (isExploreModeOn()) {
            // For Explore Mode, get Student's Course is not possible
            callback.onApiError(null, null)
        } else {
            requestPair[GET_STUDENT_COURSE] = callback
            ApiCaller.getInstance(App.appCxt()).getStudentCourse(id, this)
        }
    }

    fun putLessonProgress(courseId: Int, lessonId: Int, progress: Int, callback: DataCallback<ProgressData>) {
        requestPair[PUT_LESSON_PROGRESS] = callback
        ApiCaller.getInstance(App.appCxt()).putLessonProgress(courseId, lessonId, progress, this)
    }

    fun postJoinCourse(courseId: Int, callback: DataCallback<MeetingInfo>) {
        requestPair[POST_JOIN_COURSE] = callback
        ApiCaller.getInstance(App.appCxt()).postJoinCourse(courseId, this)
    }

    fun getVdoCipherInfo(id: Int, callback: DataCallback<VdoCipherInfo>) {
        requestPair[GET_VDO_CIPHER_INFO] = callback
        ApiCaller.getInstance(App.appCxt()).getVdoCipherInfo(id, this)
    }

    // region : Callback
    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        // A null request code delivers nothing and removes nothing.
        requestCode?.apply {
            when (this) {
                GET_VDO_CIPHER_INFO -> {
                    // The callback cast only checks for DataCallback, since generics are erased.
                    // The data cast is a hard cast, so null or non-VdoCipherInfo data throws.
                    requestPair[this]?.let { callback ->
                        (callback as? DataCallback<VdoCipherInfo>)
                            ?.onDataLoaded((response?.data) as VdoCipherInfo)
                    }
                }

                // Data must be CoursesData with a non-null lessonProgress; otherwise the cast or
                // !! throws.
                PUT_LESSON_PROGRESS -> {
                    requestPair[this]?.let { callback ->
                        (callback as? DataCallback<ProgressData>)
                            ?.onDataLoaded((response?.data as CoursesData).lessonProgress!!)
                    }
                }

                POST_JOIN_COURSE -> {
                    // Data must be MeetingData with a non-null meetingInfo.
                    requestPair[this]?.let { callback ->
                        (callback as? DataCallback<MeetingInfo>)
                            ?.onDataLoaded((response?.data as MeetingData).meetingInfo!!)
                    }
                }

                // All three list requests unwrap the same field, CoursesData.courses, which must
                // be non-null.
                GET_FEATURED_COURSES, GET_STUDENT_COURSES, GET_LIVE_COURSES -> {
                    requestPair[this]?.let { callback ->
                        (callback as? DataCallback<List<Course>>)
                            ?.onDataLoaded((response?.data as CoursesData).courses!!)
                    }
                }

                // Both single-course requests read CoursesData.course, but they keep separate map
                // entries.
                GET_COURSE, GET_STUDENT_COURSE -> {
                    requestPair[this]?.let { callback ->
                        (callback as? DataCallback<Course>)
                            ?.onDataLoaded((response?.data as CoursesData).course!!)
                    }
                }

                else -> Unit
            }
        }

        requestCode?.apply {
            // The entry is removed only after delivery, so the callback runs before its slot is
            // freed.
            requestPair.remove(this)
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {
        // A code with no stored callback, such as an explore-mode shortcut, is just removed with
        // nothing delivered.
        val callback = requestPair[requestCode]

        if (callback is DataCallback<*>) {
            // The server's error code and response text are passed on unchanged.
            callback.onApiError(response.errorCode, response.response)
        }

        requestPair.remove(requestCode)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String) {
        val callback = requestPair[requestCode]

        if (callback is DataCallback<*>) {
            // The failure message is not forwarded; the callback only learns that a network error
            // happened.
            callback.onNetworkError()
        }

        requestPair.remove(requestCode)
    }
    // endregion
}
