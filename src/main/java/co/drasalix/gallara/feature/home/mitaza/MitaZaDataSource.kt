/*
 * Contract for loading tutors for a subject asynchronously, reporting either the tutor list or a
 * request code with an optional error response.
 */
package co.drasalix.gallara.feature.home.mitaza

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.api.BaseResponse

interface MitaZaDataSource {
    fun getTutors(subjectId: Int, callback: LoadTopicsCallback)

    interface LoadTopicsCallback {
        fun onTutorsLoaded(data: List<MitaZa>)
        fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?)
    }
}
