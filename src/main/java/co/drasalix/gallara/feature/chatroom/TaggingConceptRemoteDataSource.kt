/*
 * Loads and updates a question's tagging subtopics through ApiCaller, acting as the API callback
 * itself. Each caller's DataCallback waits in a map keyed by request code until its response
 * arrives. Success casts the data to TaggingConceptsData and calls onDataLoaded, an error calls
 * onApiError and a failure calls onNetworkError. Every outcome removes the entry afterwards.
 */
package co.drasalix.gallara.feature.chatroom

import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.TaggingConceptsData

class TaggingConceptRemoteDataSource : ApiResponseCallback {
    private val requestPair = HashMap<ApiResponseCallback.RequestCode, Any>()

    fun getTaggingSubtopics(questionId: Int, callback: DataCallback<TaggingConceptsData>) {
        // The key is the request code, so a second call of the same kind before the first answers
        // replaces the stored callback. The first response then goes to the newer callback and
        // removes it.
        requestPair        [ApiResponseCallback.RequestCode.GET_TAGGING_SUBTOPICS] = callback

        ApiCaller.getInstance(App.getContext()).getTaggingSubtopics(questionId, this)
    }

    fun patchTaggingSubtopics(questionId: Int, ids: IntArray, callback: DataCallback<TaggingConceptsData>) {
        requestPair        [ApiResponseCallback.RequestCode.PATCH_TAGGING_SUBTOPICS] = callback

        ApiCaller.getInstance(App.getContext()).patchTaggingSubtopics(questionId, ids, this)
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<out Any?>?) {
        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_TAGGING_SUBTOPICS -> {
                requestPair[requestCode]?.let {
                    // The is check ignores generics because of erasure, so the as? cast to
                    // DataCallback<TaggingConceptsData> is unchecked.
                    if (it is DataCallback<*>) {
                        val data = response?.data as TaggingConceptsData
                        (it as? DataCallback<TaggingConceptsData>)?.onDataLoaded(data)
                    }
                }
            }

            ApiResponseCallback.RequestCode.PATCH_TAGGING_SUBTOPICS -> {
                requestPair[requestCode]?.let {
                    if (it is DataCallback<*>) {
                        val data = response?.data as TaggingConceptsData
                        (it as? DataCallback<TaggingConceptsData>)?.onDataLoaded(data)
                    }
                }
            }

            else -> {
            }
        }

        // The entry is removed even for request codes the when does not handle.
        requestCode?.let {
            requestPair.remove(it)
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<out Any?>) {

        // The result of a plain let may be null, but null fails the is check, so a missing entry
        // is skipped.
        requestPair[requestCode].let {
            // Passes on the error code and the raw response carried by BaseResponse.
            if (it is DataCallback<*>) it.onApiError(response.errorCode, response.response)
        }

        requestPair.remove(requestCode)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String) {
        requestPair[requestCode].let {
            if (it is DataCallback<*>) it.onNetworkError()
        }

        requestPair.remove(requestCode)
    }
}
