/*
 * Shows a dialog chosen by API request code, with a response that may be null.
 */
package co.drasalix.gallara.view

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse

interface ImageDialogShower {
    fun showDialog(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>?)
}
