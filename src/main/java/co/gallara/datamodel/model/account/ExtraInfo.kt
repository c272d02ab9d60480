/*
 * Holds three integer referral quota settings read by Gson: a threshold, plus the quota counts
 * tied to referring and to being referred.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

data class ExtraInfo(
        @SerializedName("referral_quota_threshold") val referralQuotaThreshold: Int,
        @SerializedName("per_referral_quota_count") val perReferralQuotaCount: Int,
        @SerializedName("per_referred_quota_count") val perReferredQuotaCount: Int
)
