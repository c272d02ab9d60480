/*
 * Drives the phone-editing screen: the next click asks the view to open Account Kit, and the
 * returned activity result yields an authorization code sent to profileVerifyPhone with this
 * presenter as callback. On success, the returned phone and quota values are written to
 * PrefManager before the view closes. Error and failure paths stop loading and show either an
 * error view or a no-internet view.
 */
package co.drasalix.gallara.feature.profile

import android.content.Intent

import co.drasalix.gallara.R
import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.EditPhoneWrapper
import co.gallara.datamodel.model.api.BaseResponse

import com.facebook.accountkit.AccountKit
import com.facebook.accountkit.AccountKitLoginResult

class EditPhonePresenter(val view: EditPhoneContract.View) : EditPhoneContract.Presenter, ApiResponseCallback {

    override fun start() {
    }

    override fun stop() {
    }

    override fun onNextClick() {
        view.openAccountKit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code used when opening Account Kit
        if (requestCode == 1) {
            handleCallbackFromAccountKit(data)
        }
    }

    /**
     * Exits silently when no result is parsed or the user cancelled; an Account Kit error is shown
     * as its message, and a missing authorization code shows a generic sign-up error instead of
     * calling the API.
     */
    private fun handleCallbackFromAccountKit(data: Intent?) {
        val loginResult: AccountKitLoginResult? = AccountKit.loginResultWithIntent(data)
        loginResult?.run {
            if (wasCancelled()) return

            error?.let {
                view.showErrorToast(it.errorType.message)
                return
            }

            if (authorizationCode == null) {
                view.showErrorToast(App.getString(R.string.signup_thirdparty_errormsg))
            } else {
                // Loading stays on until one of the three ApiResponseCallback methods below turns
                // it off.
                view.loading(true)
                ApiCaller.getInstance(App.appCxt()).profileVerifyPhone(authorizationCode, this@EditPhonePresenter)
            }
        }
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        // Preferences are updated only when the data is an EditPhoneWrapper, marking the number
        // verified and clearing the unconfirmed phone; any other payload still gets the success
        // toast and closes the view.
        when (val data = response?.data) {
            is EditPhoneWrapper -> {
                PrefManager.setPhone(App.appCxt(), data.phone)
                PrefManager.setPhoneNumberVerified(App.appCxt(), true)
                PrefManager.setUnconfirmedPhone(App.appCxt(), null)
                PrefManager.setAvailableQuota(App.appCxt(), data.availableQuota)
                PrefManager.setSubscriptionQuota(App.appCxt(), data.subscriptionQuota)
                PrefManager.setConsumableQuota(App.appCxt(), data.withoutSubscriptionQuota)
                PrefManager.setHasUnlimited(App.appCxt(), data.isHasUnlimited)
            }
        }

        view.loading(false)
        view.showSuccessToast()
        view.closeView()

        LeanplumVariables.getInstance().forceContentUpdate()
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        view.loading(false)
        view.showErrorView(response)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        view.loading(false)
        view.showNoInternetView()
    }
}
