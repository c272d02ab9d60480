/*
 * Connects ApiCaller's callback-style responses to DataCallback listeners for the asking screens.
 * Each fetch method stores its callback in requestPair under its RequestCode and then starts the
 * API call with this object as the ApiResponseCallback. Whichever of success, error or failure
 * arrives looks the callback up by the same code, invokes it and removes the entry. The map is the
 * only state shared between the fetch methods and the three response handlers, and it holds at
 * most one pending callback per request kind.
 */
package co.drasalix.gallara.feature.qa.asking

import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.CurriculaData
import co.gallara.datamodel.model.api.CurriculumSubjectsData
import co.gallara.datamodel.model.api.TimeSlotsData

class AskingRemoteDataSource : ApiResponseCallback {

    /**
     * The map is keyed by request kind, not by call, so a second fetch of the same kind made
     * before the first answers overwrites the stored callback. The first response to arrive then
     * reaches the newer callback and clears the entry.
     */
    private val requestPair = HashMap<ApiResponseCallback.RequestCode, Any>()

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        // The as? casts mean a stored callback of the wrong type is skipped without a call. Codes
        // with no branch here are ignored, but their entry is still removed below.
        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_TIME_SLOTS ->
                (requestPair[requestCode] as? DataCallback<TimeSlotsData>)?.onDataLoaded(response?.data as TimeSlotsData)
            ApiResponseCallback.RequestCode.GET_SUBJECT_BY_CURRICULUM ->
                (requestPair[requestCode] as? DataCallback<CurriculumSubjectsData>)?.onDataLoaded(response?.data as CurriculumSubjectsData)
            ApiResponseCallback.RequestCode.GET_ALL_CURRICULUM ->
                (requestPair[requestCode] as? DataCallback<CurriculaData>)?.onDataLoaded(response?.data as CurriculaData)
            else -> Unit
        }
        requestPair.remove(requestCode)
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {
        requestPair[requestCode]?.run {
            (this as? DataCallback<*>)?.onApiError(response.errorCode, response.response)
        }
        requestPair.remove(requestCode)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String) {
        requestPair[requestCode]?.run {
            (this as? DataCallback<*>)?.onNetworkError()
        }
        requestPair.remove(requestCode)
    }

    fun getTimeSlots(subjectId: Int, callback: DataCallback<in TimeSlotsData>) {
        requestPair[ApiResponseCallback.RequestCode.GET_TIME_SLOTS] = callback
        ApiCaller.getInstance(App.appCxt()).getTimeSlots(subjectId, this)
    }

    fun getSubjects(
            quotaTypeId: IntArray?,
            curriculumId: Int,
            tutorId: Int?,
            callback: DataCallback<in CurriculumSubjectsData>) {
        requestPair[ApiResponseCallback.RequestCode.GET_SUBJECT_BY_CURRICULUM] = callback
        val teachingMethod = Details.getInstance()?.teachingMethod
        // Any teaching method other than "time_based", including a null Details instance, takes
        // the curriculum query. The time-based path ignores quotaTypeId, curriculumId and tutorId.
        if (teachingMethod != "time_based") {
            ApiCaller.getInstance(App.appCxt()).getSubjectsByCurriculum(quotaTypeId, curriculumId, tutorId, this)
        } else {
            ApiCaller.getInstance(App.appCxt()).getAskableSubjects("time_based", this)
        }
    }

    fun getCurricula(quotaTypeId: IntArray?, tutorId: Int?, callback: DataCallback<in CurriculaData>) {
        requestPair[ApiResponseCallback.RequestCode.GET_ALL_CURRICULUM] = callback
        ApiCaller.getInstance(App.appCxt()).getAllCurriculum(quotaTypeId, tutorId, this)
    }
}
