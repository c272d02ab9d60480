package co.gallara.datamodel.model.account

import co.gallara.datamodel.model.api.SearchSubjectsData
import co.gallara.datamodel.model.api.question.rate.ScoreMessage
import co.gallara.datamodel.model.question.chat.CannedMessage
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import co.gallara.datamodel.model.transaction.student.LoveCode
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only user, the two notification flags and the two extra-quota counts are non-null. Every other
 * field may be null, and a null list stays distinct from an empty one. isHideNotifySettingEntry
 * alone has a default, so it is the only argument a Kotlin caller may leave out. As a data class,
 * equality and copy() cover every field.
 */
data class AppLaunchData(
    @c_2("user")
    val user: UserProfileInfo,
    @c_2("jwt")
    val jwt: String?,
    @c_2("search_subjects")
    val searchSubjectsData: SearchSubjectsData?,
    @c_2("profile_to_edit")
    val profileItemsToEdit: List<String>?,
    @c_2("user_profile_required_fields")
    val profileRequiredColumns: List<String>?,
    @c_2("complete_profile_fields")
    val completeProfileFields: List<String>?,
    @c_2("login_type")
    val loginType: String?,
    @c_2("canned_messages")
    val cannedMessages: List<CannedMessage>?,
    @c_2("tutor_handbook")
    val tutorHandbookLink: String?,
    @c_2("ui_hide_settings")
    val uiHideSetting: UIHideSetting?,
    @c_2("study_planet_notification_enabled")
    val isDordeMexNotificationEnabled: Boolean,
    @c_2("live_notification_enabled")
    val isLiveNotificationEnabled: Boolean,
    @c_2("is_hide_notify_setting_entry")
    val isHideNotifySettingEntry: Boolean? = null,
    @c_2("extra_quota_by_completing_profile")
    val profileCompletionExtraQuota: Int,
    @c_2("extra_quota_by_fulfilling_required_fields")
    val extraQuotaByFulfillingRequiredFields: Int,
    @c_2("extra_info")
    val extraInfo: ExtraInfo?,
    @c_2("time_based_session_promo_url")
    val timeBasedPromoUrl: String?,
    @c_2("rate_checkmark_messages")
    val rateChoiceMessages: List<ScoreMessage>?,
    @c_2("auto_set_public_minutes")
    val autoPublishMinutes: Int?,
    @c_2("is_bank_account_completed")
    val isTutorCanAnswerQuestionByBankAccount: Boolean?,
    @c_2("faq")
    val faq: Faq?,
    @c_2("price_format")
    val priceFormat: PriceFormat?,
    @c_2("love_codes")
    val loveCodes: List<LoveCode>?,
    @c_2("latest_invoice_info")
    val latestInvoiceInfo: InvoiceInfo?
)
