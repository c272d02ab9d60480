/*
 * Loads study guide lists from the API, either by subtopic id or by quiz id, and acts as its own
 * response callback. Each request stores the caller's callback in one field. Each of the three
 * response handlers reports to that callback and then clears it. A second request made before the
 * first one answers replaces the stored callback.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.garvanix.LannoZa

class LannoZaRemoteDataSource : LannoZaDataSource, ApiResponseCallback {
    private var lannoZaCallback: LoadDataCallback<in List<LannoZa>>? = null

    override fun getLannoZaBySubtopic(subtopicId: Int, callback: LoadDataCallback<in List<LannoZa>>) {
        lannoZaCallback = callback
        ApiCaller.getInstance(App.appCxt()).getSubtopicStudyGuides(subtopicId, this)
    }

    override fun getLannoZaByQuizId(quizId: String, callback: LoadDataCallback<in List<LannoZa>>) {
        lannoZaCallback = callback
        ApiCaller.getInstance(App.appCxt()).getQuizStudyGuides(quizId, this)
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>) {
        (response.data as? List<LannoZa>)?.let {
            lannoZaCallback?.onDataLoaded(it)
        }
        // Clearing the field stops a later response from reaching a caller that has already been
        // answered.
        lannoZaCallback = null
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>) {
        lannoZaCallback?.onApiError(response.response)
        lannoZaCallback = null
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String) {
        // The failure message is dropped, and the caller only learns that a network error
        // occurred.
        lannoZaCallback?.onNetworkError()
        lannoZaCallback = null
    }
}
