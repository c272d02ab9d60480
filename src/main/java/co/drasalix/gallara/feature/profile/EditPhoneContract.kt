/*
 * MVP contract for the phone-editing screen: the presenter handles the next click and activity
 * results, while the view opens Account Kit and shows loading, toast, error and closing states.
 */
package co.drasalix.gallara.feature.profile

import android.content.Intent

import co.drasalix.gallara.feature.onboarding.common.BasePresenter
import co.drasalix.gallara.feature.onboarding.common.BaseView
import co.gallara.datamodel.model.api.BaseResponse

interface EditPhoneContract {
    interface Presenter : BasePresenter {
        fun onNextClick()
        /**
         * Receives the result of the Account Kit screen the view opened; EditPhonePresenter acts
         * only on request code 1.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    interface View : BaseView<EditPhoneContract.Presenter> {
        fun openAccountKit()
        fun showSuccessToast()
        fun showErrorToast(errorMsg: String)
        fun showErrorView(response: BaseResponse<*>?)
        fun showNoInternetView()
        fun loading(isLoading: Boolean)
        fun closeView()
    }
}
