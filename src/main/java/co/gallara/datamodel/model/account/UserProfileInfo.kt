/*
 * Holds one account's profile as it is mapped from JSON, with each property bound by
 * @SerializedName to its wire key. Most values come in through the primary constructor, and more
 * fields live in the class body with default values. A few properties (country code, phone,
 * gender, curriculum, referral code, subjects, rating) are var, so they can be changed in place
 * after parsing. Two computed flags at the end read the email and phone confirmation fields to
 * report whether each contact route is verified.
 */
package co.gallara.datamodel.model.account

import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateData
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateFinished
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateUnFinshed
import co.gallara.datamodel.model.account.tutorsignup.TutorRoleType
import co.gallara.datamodel.model.question.subject.Subject
import co.gallara.datamodel.model.account.tutorsignup.TutorExpectedSubject
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTest
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTestFinished
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.enumeration.Role
import com.google.gson.annotations.SerializedName

/**
 * Nullable types mark keys that may be missing or null in the payload, while types such as
 * externalId, profilePicUrl and birthday are declared non-null. Timestamps such as createdAt and
 * confirmedAt are kept as raw strings rather than parsed dates.
 */
data class UserProfileInfo(
    @SerializedName("gallara_uid")
    val gallaraUid: Int,

    @SerializedName("external_id")
    val externalId: String,

    @SerializedName("email")
    val email: String?,

    @SerializedName("confirmed_at")
    val confirmedAt: String?,

    @SerializedName("unconfirmed_email")
    val unconfirmedEmail: String?,

    @SerializedName("confirmation_sent_at")
    val confirmationSentAt: String?,

    @SerializedName("country_code")
    var countryCode: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("phone")
    var phone: String?,

    @SerializedName("phone_confirmed_at")
    val phoneConfirmedAt: String?,

    @SerializedName("unconfirmed_phone")
    val unconfirmedPhone: String?,

    @SerializedName("phone_confirmed_sent_at")
    val phoneConfirmedSentAt: String?,

    @SerializedName("profile_pic_url")
    val profilePicUrl: String,

    @SerializedName("is_default_avatar")
    val isDefaultAvatar: Boolean?,

    @SerializedName("dob")
    val birthday: String,

    @SerializedName("gender")
    var gender: String,

    @SerializedName("terms_of_service")
    val termsOfService: Boolean,

    @SerializedName("role")
    val role: Role,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("region")
    val region: Region,

    @SerializedName("school")
    val school: School?,

    @SerializedName("major")
    val major: Major?,

    @SerializedName("school_type")
    val schoolType: SchoolGradeLevel?,

    @SerializedName("school_name")
    val schoolName: String?,

    @SerializedName("role_status")
    val roleStatus: String?,

    @SerializedName("personal_pubnub_channel")
    val personalPubnubChannel: String?,

    @SerializedName("curriculum")
    var curriculum: Curriculum?,

    @SerializedName("referral_code")
    var referralCode: String?,

    @SerializedName("verified_school")
    val verifiedSchool: Boolean,

    @SerializedName("grade_level")
    val gradeLevel: SchoolGradeLevel?,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("profile_completion_message")
    val profileCompletionPrompt: String?,

    @SerializedName("profile_completion_cta")
    val profileCompletionCta: String?,

    @SerializedName("complete_profile_fields")
    val completeProfileFields: List<String>?,

    @SerializedName("user_profile_required_fields")
    val userProfileRequiredFields: List<String>?,

    @SerializedName("tutor_introduction")
    val tutorIntroduction: String?,

    @SerializedName("tutor_certificate_types")
    val tutorCertificateList: List<TutorCertificateData>?,

    @SerializedName("finished_qualification_tests")
    val tutorFinishedTests: List<TutorQualificationTestFinished>?,

    @SerializedName("qualification_test_types")
    val tutorQualificationTests: List<TutorQualificationTest>?,

    @SerializedName("expected_subjects")
    val expectedSubjects: List<TutorExpectedSubject>?,
) {
    // Read and written by the older LoggedinUser wrapper.
    @SerializedName("authentication_token") val authenticationToken: String? = null
    // These body properties sit outside the primary constructor, so the generated equals,
    // hashCode, toString and copy ignore them, and a copy() gets only their declared defaults
    // back. Subjects are held as arrays, so they are compared by reference.
    @SerializedName("subjects") var subjects: Array<Subject>? = null
    @SerializedName("weak_subjects") var weakSubjects: Array<Subject>? = null
    // A rating of 0 is both the default and a possible real value, so a missing rating cannot be
    // told apart from a zero one.
    @SerializedName("rating") var rating: Float = 0f
    // When the flag is not set, it reads as an incomplete profile.
    @SerializedName("is_profile_completed") val isProfileCompleted: Boolean = false
    @SerializedName("tutor_current_role") val tutorCurrentRole: TutorRoleType? = null
    // Tutor certificates are split into a finished list and an unfinished list, and each stays
    // null when its key is absent.
    @SerializedName("tutor_finished_certificates") val tutorFinishedCertificates: List<TutorCertificateFinished>? = null
    @SerializedName("tutor_unfinished_certificates") val tutorCertificateUnFinshed: List<TutorCertificateUnFinshed>? = null
    // Being a nullable Boolean, this has three states, and null is distinct from false.
    @SerializedName("is_mandatory_finished") val isMandatoryFinished: Boolean? = null
    @SerializedName("trophy_read") val trophyRead: Boolean = false

    // Both an address and a confirmation time are needed. An empty email with a set confirmedAt
    // gives false, and unconfirmedEmail is never consulted.
    val hasEmailVerified: Boolean
        get() = !email.isNullOrEmpty() && !confirmedAt.isNullOrEmpty()

    // Only the confirmation time is checked, not phone itself. So a set phoneConfirmedAt with a
    // null phone still gives true, and an empty timestamp counts as unverified.
    val hasPhoneVerified: Boolean
        get() = !phoneConfirmedAt.isNullOrEmpty()
}
