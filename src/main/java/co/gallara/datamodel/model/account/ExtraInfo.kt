package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName as ApiField

/**
 * All three counts are non-nullable Int; no range is enforced here.
 */
data class ExtraInfo(
        @ApiField("referral_quota_threshold") val referralQuotaThreshold: Int,
        @ApiField("per_referral_quota_count") val perReferralQuotaCount: Int,
        @ApiField("per_referred_quota_count") val perReferredQuotaCount: Int
)
