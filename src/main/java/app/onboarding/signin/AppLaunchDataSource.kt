package app.onboarding.signin

import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.datamodel.model.account.AppLaunchData
import app.config2.AppPrefs
import app.config2.DevicePref
import app.architecture.Result
import app.architecture.safeApiCall

class AppLaunchDataSource {

    /**
     * A new ApiV2 is built for every call from the current senderInfo, so any change to it applies
     * to the next request.
     */
    private fun createApi(): ApiV2 {
        return ApiV2.create(AppPrefs.getSenderInfo())
    }

    suspend fun doAccountCheck(): Result<AppLaunchData> {
        return safeApiCall {
            with(createApi()) {
                ResultUtils.getResult(postAppLaunch(AppPrefs.getSenderInfo().language))
            }
        }
    }

    suspend fun logout(): Result<Any> {
        return safeApiCall {
            with(createApi()) {
                postLogOut(DevicePref.deviceToken)
                // The logout response is not read; the result always comes from getNoHandleResult.
                ResultUtils.getNoHandleResult()
            }
        }
    }

    suspend fun updateTermsAndPrivacyCondition(): Result<AppLaunchData> {
        return safeApiCall {
            createApi().run {
                ResultUtils.getResult(postTermsAndPrivacyCondition(AppPrefs.getSenderInfo().language))
            }
        }
    }

}
