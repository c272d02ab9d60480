/*
 * Fetches the user's quota data from the server or skips the fetch, then announces a quota update
 * through BroadcastHandler. A server fetch writes every field of the returned Quota into
 * PrefManager and its quota types into QuotaUtil, and only then sends the broadcast, so listeners
 * read the new values. Without a fetch, the broadcast goes out at once and listeners reread
 * whatever was stored before. An API error or failure leaves the stored values as they were and
 * sends no broadcast.
 */
@file:JvmName("Quota")

package co.drasalix.gallara.broadcast

import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.QuotaUtil
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.api.BaseResponse

const val KEY_TOKEN_EXPIRE_SOON = "token_expired_soon"
const val KEY_TOKEN_LOW = "token_low"
const val KEY_UNLIMITED_EXPIRE_SOON = "unlimited_expired_soon"

/**
 * Passing false skips the network call, so listeners get an update notice for values already in
 * PrefManager.
 */
fun refreshQuota(isUpdateFromServer: Boolean) {
    if (isUpdateFromServer) {
        val mContext = App.appCxt()

        ApiCaller.getInstance(mContext).getQuotas(object : ApiResponseCallback {
            override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {
                // The `as?` cast gives null when the payload isn't a Quota, and then nothing is
                // stored and no broadcast is sent.
                val quota = response.data as? co.gallara.datamodel.model.question.Quota

                quota?.let {
                    PrefManager.setAvailableQuota(mContext, it.availableQuota)
                    PrefManager.setSubscriptionQuota(mContext, it.subscriptionQuota)
                    PrefManager.setConsumableQuota(mContext, it.withoutSubscriptionQuota)
                    PrefManager.setHasUnlimited(mContext, it.unlimited)
                    PrefManager.setPromotionKey(mContext, it.promotionState)
                    PrefManager.setExpiryDate(mContext, it.expiryDate)
                    PrefManager.setNonRenewableRemainingQuota(mContext, it.nonRenewableUnusedQuota)
                    PrefManager.setPayingUser(mContext, it.payingUser)
                    PrefManager.setFavTutorCount(mContext, it.remainTutorCount)
                    PrefManager.setHasAskedQuestion(mContext, it.hasAskedQuestion)
                    PrefManager.setConsumerType(mContext, it.consumerType)
                    QuotaUtil.setQuotaTypes(it.quotaTypes)

                    // Sent last, after every preference and the quota types are written, so no
                    // receiver sees a half-updated state.
                    sendBroadcast()
                }
            }

            // Both the error and failure callbacks do nothing, so a failed refresh is silent to
            // listeners.
            override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {

            }

            override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String) {

            }

        })
    } else {
        sendBroadcast()
    }
}

private fun sendBroadcast() {
    BroadcastHandler.getInstance().sendQuotaUpdated()
}
