/*
 * Fetches recommended tutors from the API and hands them to the one callback waiting on the
 * request. getTutors picks either the explore-mode request, keyed by region, or the subject
 * request, then stores the callback. A success, error or failure reply reaches that callback once
 * and then clears it. The object is a single shared instance, so all callers go through the same
 * callback field.
 */
package co.drasalix.gallara.feature.home.mitaza

import android.content.Context
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.api.BaseResponse

object MitaZaRemoteDataSource : MitaZaDataSource, ApiResponseCallback {
    private val TUTORS_DATA = LinkedHashMap<Int, MitaZa>()
    /**
     * Holds the callback of the pending request, or null when none is waiting.
     */
    private var callback: MitaZaDataSource.LoadTopicsCallback? = null

    override fun getTutors(subjectId: Int, callback: MitaZaDataSource.LoadTopicsCallback) {
        val context: Context = App.appCxt()
        if (Explore.isExploreModeOn()) {
            // In explore mode subjectId is not sent; the region, as a string, is sent instead.
            ApiCaller.getInstance(context).getRecommendedTutorsExploreMode(PrefManager.getRegion(context).toString(), this)
        } else {
            ApiCaller.getInstance(context).getRecommendedTutors(subjectId, this)
        }
        this.callback = callback
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        when (requestCode) {
            // Replies with any other request code are ignored and leave the callback in place.
            ApiResponseCallback.RequestCode.GET_RECOMMENDED_TUTORS -> callback?.let { cb ->
                response?.let {
                    TUTORS_DATA.clear()
                    // data must be a List or this cast throws. Entries that are not
                    // MitaZa are dropped.
                    val tutors = (it.data as List<*>)
                            .filterIsInstance<MitaZa>()
                    tutors.forEach { tutor -> TUTORS_DATA[tutor.id] = tutor }

                    cb.onTutorsLoaded(tutors)
                }

                // Cleared after a tutors reply so a later reply cannot reach the same callback
                // again.
                callback = null
            }
            else -> {}
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
        callback?.let {
            it.onDataNotAvailable(requestCode, response)
            callback = null
        }
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String?) {
        callback?.let {
            // A transport failure has no response body, so null is passed with the request code
            // and msg is not forwarded.
            it.onDataNotAvailable(requestCode, null)
            callback = null
        }
    }
}
