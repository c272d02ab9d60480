/*
 * Implements the tutor profile data source over the network through ApiCaller and also serves as
 * the API's response listener. Each request method first stores the caller's callback in
 * requestPairs under its request code, then starts the call with this object as the listener. When
 * ApiCaller reports success, error or failure, the handlers look the callback up by that code,
 * cast it to the expected type, and pass on the parsed data or the error. Lookup is by code alone,
 * so requests of the same kind share one slot.
 */
package co.drasalix.gallara.feature.tutorprofile.common

import co.drasalix.gallara.feature.garvanix.phase1.common.ErrorCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistories
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteria
import co.gallara.datamodel.model.api.BaseResponse

class TutorProfileRemoteDataSource : TutorProfileDataSource, ApiResponseCallback {
    /**
     * Holds the latest callback for each request code; values are Any because load, set and error
     * callbacks have different types. A second request of the same kind replaces the first
     * callback before its response arrives, so that response goes to the newer caller. Entries
     * stay in the map after a response is handled.
     */
    private val requestPairs = HashMap<ApiResponseCallback.RequestCode, Any>()

    override fun getTutorProfileWithRatings(userId: Int, callback: LoadDataCallback<TutorProfileData>) {
        // Stored before the call is made, so the callback is already in place if the response
        // comes back quickly.
        requestPairs[ApiResponseCallback.RequestCode.GET_TUTOR_PROFILE_RATINGS] = callback
        // In explore mode the request also carries the region read from PrefManager, as a string.
        if (Explore.isExploreModeOn()) {
            ApiCaller.getInstance(App.appCxt())
                .getTutorProfileWithRatingsExploreMode(PrefManager.getRegion(App.appCxt()).toString(), userId, this)
        } else {
            ApiCaller.getInstance(App.appCxt()).getTutorProfileWithRatings(userId, this)
        }
    }

    override fun getTutorAppraise(
        pageSize: Int, pageNum: Int, orderCondition: String?,
        callback: LoadDataCallback<TutorAppraise>
    ) {
        requestPairs[ApiResponseCallback.RequestCode.GET_TUTOR_APPRAISE] = callback
        ApiCaller.getInstance(App.appCxt()).getTutorAppraise(pageSize, pageNum, orderCondition, this)
    }

    override fun getCashoutHistories(callback: LoadDataCallback<MutableList<CashoutHistoryData>>) {
        requestPairs[ApiResponseCallback.RequestCode.GET_CASHOUT_HISTORY] = callback
        ApiCaller.getInstance(App.appCxt()).getCashoutHistories(this)
    }

    override fun getTutorCriteria(callback: LoadDataCallback<TutorCriteria>) {
        requestPairs[ApiResponseCallback.RequestCode.GET_TUTOR_CRITERIA] = callback
        ApiCaller.getInstance(App.appCxt()).getTutorCriteria(this)
    }

    override fun studentAcceptTutor(questionId: Int, callback: SetDataCallback) {
        requestPairs[ApiResponseCallback.RequestCode.PATCH_STUDENT_ACCEPT_TUTOR] = callback
        ApiCaller.getInstance(App.appCxt()).studentAcceptTutor(questionId, this)
    }

    override fun studentRejectTutor(questionId: Int, callback: SetDataCallback) {
        requestPairs[ApiResponseCallback.RequestCode.PATCH_STUDENT_REJECT_TUTOR] = callback
        ApiCaller.getInstance(App.appCxt()).studentRejectTutor(questionId, this)
    }

    /**
     * The generic casts are unchecked because type arguments are erased at run time; as? only
     * checks that the stored object is a LoadDataCallback or SetDataCallback. A null or unlisted
     * request code falls to the empty else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onApiResponseSuccess(
        requestCode: ApiResponseCallback.RequestCode?,
        response: BaseResponse<*>?
    ) {
        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_TUTOR_PROFILE_RATINGS ->
                (requestPairs[requestCode] as? LoadDataCallback<TutorProfileData>)?.onDataLoaded(response?.data as TutorProfileData)

            ApiResponseCallback.RequestCode.GET_TUTOR_APPRAISE ->
                (requestPairs[requestCode] as? LoadDataCallback<TutorAppraise>)?.onDataLoaded(response?.data as TutorAppraise)

            ApiResponseCallback.RequestCode.GET_TUTOR_CRITERIA ->
                (requestPairs[requestCode] as? LoadDataCallback<TutorCriteria>)?.onDataLoaded(response?.data as TutorCriteria)

            // Accept and reject carry no data back; only completion is signalled.
            ApiResponseCallback.RequestCode.PATCH_STUDENT_ACCEPT_TUTOR ->
                (requestPairs[requestCode] as? SetDataCallback)?.onDataSet()

            ApiResponseCallback.RequestCode.PATCH_STUDENT_REJECT_TUTOR ->
                (requestPairs[requestCode] as? SetDataCallback)?.onDataSet()

            // If data is not CashoutHistories or its list is null, the callback gets an empty
            // list.
            ApiResponseCallback.RequestCode.GET_CASHOUT_HISTORY ->
                (requestPairs[requestCode] as? LoadDataCallback<MutableList<CashoutHistoryData>>)?.onDataLoaded(
                    (response?.data as? CashoutHistories)?.cashoutHistoryList?.toMutableList() ?: mutableListOf()
                )
            else -> {
            }
        }
    }

    /**
     * The stored callback is notified only if it also implements ErrorCallback, and it receives
     * the response field of the error body; otherwise the error goes nowhere.
     */
    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        requestPairs[requestCode]?.let {
            (it as? ErrorCallback)?.onApiError(response?.response)
        }
    }

    /**
     * A failed call, unlike an error response, reaches onNetworkError with no details, because msg
     * is not passed on.
     */
    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        requestPairs[requestCode]?.let {
            (it as? ErrorCallback)?.onNetworkError()
        }
    }
}
