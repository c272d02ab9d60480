/*
 * Reuses the signed-in success handling and tracking, but sends a terms-and-privacy update request
 * instead of the account check.
 */
package co.drasalix.gallara.feature.onboarding.intro

import co.drasalix.gallara.application.App as GallaraApplication
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback

open class TermsConditionsAppLaunch : LoggedInAppLaunch() {
    override fun callApi(listener: ApiResponseCallback) {
        ApiCaller.getInstance(GallaraApplication.getContext()).updateTermsAndPrivacyCondition(listener)
    }
}
