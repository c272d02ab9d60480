/*
 * Two fire-and-forget functions fetch account data from the server and copy it into local
 * preferences and in-memory holders. refreshQuota asks ApiV3 for quotas, fans the fields out to
 * AppPrefs.SubscriptionPrefs, PrefManager, QuotaManager and QuotaUtil, then broadcasts an update.
 * refreshLatestInvoice posts an app-launch call through ApiV2 and keeps only the latest invoice
 * info. Any non-success result is dropped without feedback.
 */
package app.broadcast

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui3.QuotaManager
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun refreshQuota() {
    // GlobalScope ties the request to no lifecycle, so the caller returns at once and the request
    // keeps running even if the calling screen closes.
    GlobalScope.launch {
        val result = safeApiCall {
            ApiV3.create(
                AppPrefs.getSenderInfo()
            ).getQuotas().getResult()
        }
        when (result) {
            is Result.Success -> {
                // A success with null data writes nothing and sends no broadcast.
                result.data?.let { quotasInfo ->
                    AppPrefs.SubscriptionPrefs.subscriptionQuota = quotasInfo.subscriptionQuota
                    AppPrefs.SubscriptionPrefs.payingUser = quotasInfo.payingUser
                    AppPrefs.SubscriptionPrefs.hasPaid = quotasInfo.hasPaid
                    AppPrefs.SubscriptionPrefs.consumerType = quotasInfo.consumerType
                    AppPrefs.SubscriptionPrefs.remainDesignateCount = quotasInfo.remainDesignateCount
                    // The remaining designate count is stored a second time, as a string, in
                    // PrefManager.
                    co.gallara.datamodel.coredata.PrefManager.setFavTutorCount(co.drasalix.gallara.application.App.appCxt(), quotasInfo.remainDesignateCount.toString())
                    AppPrefs.SubscriptionPrefs.hasAskedQuestion = quotasInfo.hasAskedQuestion
                    QuotaManager.quotaTypes = quotasInfo.quotaTypes
                    co.drasalix.gallara.util.QuotaUtil.setQuotaTypes(quotasInfo.quotaTypes)
                    QuotaManager.expiringQuotas = quotasInfo.expiringQuotas
                    // Sent only after every store is written, so receivers read the new values.
                    BroadcastSender.sendQuotaUpdated()
                }
            }
            else -> {}
        }
    }
}

fun refreshLatestInvoice() {
    GlobalScope.launch {
        val result = safeApiCall {
            ApiV2.create(AppPrefs.getSenderInfo())
                .postAppLaunch(AppPrefs.getSenderInfo().language).getResult()
        }
        when (result) {
            is Result.Success -> {
                // A null invoice leaves the previously stored one in place.
                result.data.latestInvoiceInfo?.let {
                    AppPrefs.latestInvoiceInfo = it
                }
            }
            else -> {}
        }
    }
}
