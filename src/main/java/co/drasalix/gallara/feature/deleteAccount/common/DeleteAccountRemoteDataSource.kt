/*
 * Fetches the account status from the API and sends the reply back to the caller's callback. Each
 * call stores the callback under its request code and passes itself to ApiCaller as the response
 * listener. The three response methods look the callback up by that code and forward the data, an
 * API error message or a network failure.
 */
package co.drasalix.gallara.feature.deleteAccount.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.account.tutorsignup.DeleteAccountStatus
import co.gallara.datamodel.model.api.BaseResponse

class DeleteAccountRemoteDataSource : DeleteAccountDataSource, ApiResponseCallback {

	// Pending callbacks, keyed by the request they wait for
	private val requestPairs = HashMap<ApiResponseCallback.RequestCode, Any?>()

	override fun checkAccountStatus(callback: LoadDataCallback<in DeleteAccountStatus>) {
		// A second call made before the reply replaces the first callback, so only the latest
		// caller hears back.
		requestPairs[ApiResponseCallback.RequestCode.GET_ACCOUNT_STATUS] = callback
		ApiCaller.getInstance(App.appCxt()).getAccountStatus(this)
	}

	override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
		requestCode?.let {
			when (requestCode) {
				ApiResponseCallback.RequestCode.GET_ACCOUNT_STATUS -> {
					(requestPairs[requestCode] as? LoadDataCallback<DeleteAccountStatus>)?.onDataLoaded(response?.data as DeleteAccountStatus)
				}
			    else -> {}
			}
		}
	}

	/**
	 * A null request code finds no stored callback, so the reply is dropped.
	 */
	override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
		(requestPairs[requestCode] as? LoadDataCallback<*>)?.onApiError(response?.response)
	}

	override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
		(requestPairs[requestCode] as? LoadDataCallback<*>)?.onNetworkError()
	}
}
