/*
 * Callbacks for showing an error dialog for an API response, or a no-internet dialog.
 */
package co.drasalix.gallara.view

import co.gallara.datamodel.model.api.BaseResponse

interface DialogHost {
    fun showErrorDialog(responseModel: BaseResponse<*>)
    fun showNoInternetDialog()
}
