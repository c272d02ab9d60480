/*
 * Holds the launch-time payload that a JSON response is mapped into. Each property is bound by its
 * @SerializedName key to one field of that response. It pulls in subject search data, canned
 * messages, score messages, love codes and invoice info from other model packages. It has no
 * behaviour of its own, so callers just read its fields after parsing.
 */
package co.gallara.datamodel.model.account

import co.gallara.datamodel.model.api.SearchSubjectsData
import co.gallara.datamodel.model.api.question.rate.ScoreMessage
import co.gallara.datamodel.model.question.chat.CannedMessage
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import co.gallara.datamodel.model.transaction.student.LoveCode
import com.google.gson.annotations.SerializedName

/**
 * Most fields are nullable, so a missing key gives null. The non-null ones are user, the two
 * notification flags and the two extra quota counts. Several property names differ from their
 * keys: isTutorCanAnswerQuestionByBankAccount reads is_bank_account_completed, and
 * autoPublishMinutes reads auto_set_public_minutes. Match JSON by the annotation, not the property
 * name.
 */
data class AppLaunchData(
    @SerializedName("user")
    val user: UserProfileInfo,
    @SerializedName("jwt")
    val jwt: String?,
    @SerializedName("search_subjects")
    val searchSubjectsData: SearchSubjectsData?,
    @SerializedName("profile_to_edit")
    val profileItemsToEdit: List<String>?,
    @SerializedName("user_profile_required_fields")
    val profileRequiredColumns: List<String>?,
    @SerializedName("complete_profile_fields")
    val completeProfileFields: List<String>?,
    @SerializedName("login_type")
    val loginType: String?,
    @SerializedName("canned_messages")
    val cannedMessages: List<CannedMessage>?,
    @SerializedName("tutor_handbook")
    val tutorHandbookLink: String?,
    @SerializedName("ui_hide_settings")
    val uiHideSetting: UIHideSetting?,
    @SerializedName("study_planet_notification_enabled")
    val isDordeMexNotificationEnabled: Boolean,
    @SerializedName("live_notification_enabled")
    val isLiveNotificationEnabled: Boolean,
    @SerializedName("is_hide_notify_setting_entry")
    val isHideNotifySettingEntry: Boolean? = null,
    @SerializedName("extra_quota_by_completing_profile")
    val profileCompletionExtraQuota: Int,
    @SerializedName("extra_quota_by_fulfilling_required_fields")
    val extraQuotaByFulfillingRequiredFields: Int,
    @SerializedName("extra_info")
    val extraInfo: ExtraInfo?,
    @SerializedName("time_based_session_promo_url")
    val timeBasedPromoUrl: String?,
    @SerializedName("rate_checkmark_messages")
    val rateChoiceMessages: List<ScoreMessage>?,
    @SerializedName("auto_set_public_minutes")
    val autoPublishMinutes: Int?,
    @SerializedName("is_bank_account_completed")
    val isTutorCanAnswerQuestionByBankAccount: Boolean?,
    @SerializedName("faq")
    val faq: Faq?,
    @SerializedName("price_format")
    val priceFormat: PriceFormat?,
    @SerializedName("love_codes")
    val loveCodes: List<LoveCode>?,
    @SerializedName("latest_invoice_info")
    val latestInvoiceInfo: InvoiceInfo?
)
