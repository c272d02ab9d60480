package billinghistory

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.transaction.student.googleIAP.PauseSubscriptionModel

open class PauseSubscriptionRepository {

    open suspend fun pauseSubscription(cycleId: Int, pauseMonths: Int): Result<PauseSubscriptionModel> {
        // A new ApiV3 client is created on every call, so each request uses the current
        // AppPrefs.getSenderInfo().
        return safeApiCall {
            ResultUtils.getResult(
                ApiV3
                    .create(AppPrefs.getSenderInfo())
                    .patchSubscriptionPause(cycleId, pauseMonths)
            )
        }
    }
}
