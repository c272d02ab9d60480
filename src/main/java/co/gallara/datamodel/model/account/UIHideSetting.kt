package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

/**
 * Which entries the server hides for this user or region; an absent flag is null and the reader
 * picks its own default.
 */
data class UIHideSetting(
    @SerializedName("hide_delete_account") val hideDeleteAccount: Boolean? = null,
    @SerializedName("hide_payment") val hidePayment: Boolean? = null,
    @SerializedName("hide_referral") val hideReferral: Boolean? = null,
    @SerializedName("hide_qz") val hideQZ: Boolean? = null,
    @SerializedName("hide_cash_out") val hideCashOut: Boolean? = null,
    @SerializedName("hide_bank_detail") val hideBankDetail: Boolean? = null,
    @SerializedName("hide_time_based_question_entry") val hideTimeBasedQuestionEntry: Boolean? = null,
    @SerializedName("hide_course_entry") val hideCourseEntry: Boolean? = null,
    @SerializedName("hide_session_based_question_entry") val hideSessionBasedQuestionEntry: Boolean? = null,
    @SerializedName("hide_auto_publish_switch") val hideAutoPublishSwitch: Boolean? = null,
    @SerializedName("hide_endorsement_session") val hideEndorsementSession: Boolean? = null,
    @SerializedName("hide_competition_process") val hideCompetitionProcess: Boolean? = null,
    @SerializedName("hide_fellowship_entry") val hideFellowshipEntry: Boolean? = null,
    @SerializedName("hide_phone_verification_entry") val hidePhoneVerificationEntry: Boolean? = null,
    @SerializedName("hide_dorde_mex_entry") val hideDordeMexEntry: Boolean? = null,
    @SerializedName("hide_individual_rating") val hideIndividualRating: Boolean? = null,
    @SerializedName("hide_live_entry") val hideLiveEntry: Boolean? = null,
    @SerializedName("hide_cancel_subscription_button") val cancelSubscriptionButton: Boolean? = null,
    @SerializedName("hide_search") val search: Boolean? = null,
    @SerializedName("hide_grade_level_filter") val hideGradeLevelFilter: Boolean? = null,
    @SerializedName("hide_trophy") val hideTrophy: Boolean? = null,
    @SerializedName("hide_leanplum_notification") val hideLeanplumNotification: Boolean? = null
)
