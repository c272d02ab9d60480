/*
 * Carries out each favourite-tutor operation through the shared ApiCaller and routes the result
 * back to the caller's callback. Each request method stores its callback in a map under a fixed
 * request code, then passes itself as the response listener. Each of the three response handlers
 * looks the callback up by the code it receives, invokes it and removes the entry. Because the key
 * is the request code alone, a second call of the same kind made before the first response arrives
 * replaces the stored callback.
 */
package co.drasalix.gallara.feature.favoritelistsetting

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.api.BaseResponse

class FavTutorRemoteDataSource : FavTutorDataSource, ApiResponseCallback {

    // Pending callbacks, keyed by the request they wait for
    private val REQUEST_PAIR = HashMap<ApiResponseCallback.RequestCode?, Any>()

    override fun getFavTutors(subjectId: Int, callback: LoadDataCallback<in FavouriteTutorsData>) {
        // Stored before the request is sent, so the callback is already in place whenever the
        // response arrives.
        REQUEST_PAIR[ApiResponseCallback.RequestCode.GET_FAVOURITE_TUTORS_PROFILE] = callback
        ApiCaller.getInstance(App.appCxt()).getFavouriteTutorsData(subjectId, this)
    }

    override fun patchFollowTutor(tutorId: Int, callback: LoadDataCallback<in FavouriteTutorsData>) {
        REQUEST_PAIR[ApiResponseCallback.RequestCode.FAVOURITE_TUTOR_FOLLOW] = callback
        ApiCaller.getInstance(App.appCxt()).followAlteRel(tutorId, this)
    }

    override fun patchUnfollowTutor(tutorId: Int, callback: LoadDataCallback<in FavouriteTutorsData>) {
        REQUEST_PAIR[ApiResponseCallback.RequestCode.FAVOURITE_TUTOR_UNFOLLOW] = callback
        ApiCaller.getInstance(App.appCxt()).unfollowAlteRel(tutorId, this)
    }


    @Suppress("UNCHECKED_CAST")
    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_FAVOURITE_TUTORS_PROFILE,
            ApiResponseCallback.RequestCode.FAVOURITE_TUTOR_FOLLOW,
            ApiResponseCallback.RequestCode.FAVOURITE_TUTOR_UNFOLLOW -> {
                // The type argument is unchecked at runtime; as? yields null only when no entry
                // exists for the code or the entry is not a LoadDataCallback, and then nothing is
                // notified.
                val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<FavouriteTutorsData>
                // Expects a non-null FavouriteTutorsData in the response; a null or different data
                // value makes the cast throw.
                callback?.onDataLoaded(response?.data as FavouriteTutorsData)
            }
            else -> {}
        }
        // Runs for every code, including ones this class never registers, so each success clears
        // its entry after the callback has run.
        REQUEST_PAIR.remove(requestCode)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {
        val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<FavouriteTutorsData>
        // The response field of the error body is passed on as the API error message.
        callback?.onApiError(response.response)
        REQUEST_PAIR.remove(requestCode)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String) {
        val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<FavouriteTutorsData>
        // The failure msg is not forwarded; the caller only learns that a network error occurred.
        callback?.onNetworkError()
        REQUEST_PAIR.remove(requestCode)
    }
}
