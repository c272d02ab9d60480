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
import com.google.gson.annotations.SerializedName as ApiField

data class UserProfileInfo(
    @ApiField("gallara_uid")
    val gallaraUid: Int,

    @ApiField("external_id")
    val externalId: String,

    @ApiField("email")
    val email: String?,

    @ApiField("confirmed_at")
    val confirmedAt: String?,

    @ApiField("unconfirmed_email")
    val unconfirmedEmail: String?,

    @ApiField("confirmation_sent_at")
    val confirmationSentAt: String?,

    @ApiField("country_code")
    var countryCode: String,

    @ApiField("created_at")
    val createdAt: String,

    @ApiField("phone")
    var phone: String?,

    @ApiField("phone_confirmed_at")
    val phoneConfirmedAt: String?,

    @ApiField("unconfirmed_phone")
    val unconfirmedPhone: String?,

    @ApiField("phone_confirmed_sent_at")
    val phoneConfirmedSentAt: String?,

    @ApiField("profile_pic_url")
    val profilePicUrl: String,

    @ApiField("is_default_avatar")
    val isDefaultAvatar: Boolean?,

    @ApiField("dob")
    val birthday: String,

    @ApiField("gender")
    var gender: String,

    @ApiField("terms_of_service")
    val termsOfService: Boolean,

    @ApiField("role")
    val role: Role,

    @ApiField("first_name")
    val firstName: String,

    @ApiField("last_name")
    val lastName: String,

    @ApiField("username")
    val username: String,

    @ApiField("display_name")
    val displayName: String?,

    @ApiField("region")
    val region: Region,

    @ApiField("school")
    val school: School?,

    @ApiField("major")
    val major: Major?,

    @ApiField("school_type")
    val schoolType: SchoolGradeLevel?,

    @ApiField("school_name")
    val schoolName: String?,

    @ApiField("role_status")
    val roleStatus: String?,

    @ApiField("personal_pubnub_channel")
    val personalPubnubChannel: String?,

    @ApiField("curriculum")
    var curriculum: Curriculum?,

    @ApiField("referral_code")
    var referralCode: String?,

    @ApiField("verified_school")
    val verifiedSchool: Boolean,

    @ApiField("grade_level")
    val gradeLevel: SchoolGradeLevel?,

    @ApiField("updated_at")
    val updatedAt: String,

    @ApiField("profile_completion_message")
    val profileCompletionPrompt: String?,

    @ApiField("profile_completion_cta")
    val profileCompletionCta: String?,

    @ApiField("complete_profile_fields")
    val completeProfileFields: List<String>?,

    @ApiField("user_profile_required_fields")
    val userProfileRequiredFields: List<String>?,

    @ApiField("tutor_introduction")
    val tutorIntroduction: String?,

    @ApiField("tutor_certificate_types")
    val tutorCertificateList: List<TutorCertificateData>?,

    @ApiField("finished_qualification_tests")
    val tutorFinishedTests: List<TutorQualificationTestFinished>?,

    @ApiField("qualification_test_types")
    val tutorQualificationTests: List<TutorQualificationTest>?,

    @ApiField("expected_subjects")
    val expectedSubjects: List<TutorExpectedSubject>?,
) {
    // Read and written by the older LoggedinUser wrapper.
    @ApiField("authentication_token") val authenticationToken: String? = null
    @ApiField("subjects") var subjects: Array<Subject>? = null
    @ApiField("weak_subjects") var weakSubjects: Array<Subject>? = null
    @ApiField("rating") var rating: Float = 0f
    @ApiField("is_profile_completed") val isProfileCompleted: Boolean = false
    @ApiField("tutor_current_role") val tutorCurrentRole: TutorRoleType? = null
    @ApiField("tutor_finished_certificates") val tutorFinishedCertificates: List<TutorCertificateFinished>? = null
    @ApiField("tutor_unfinished_certificates") val tutorCertificateUnFinshed: List<TutorCertificateUnFinshed>? = null
    @ApiField("is_mandatory_finished") val isMandatoryFinished: Boolean? = null
    @ApiField("trophy_read") val trophyRead: Boolean = false

    // Both must be non-empty, and null and "" count the same. An email with confirmedAt null gives
    // false. A pending unconfirmedEmail never affects the result.
    val hasEmailVerified: Boolean
        get() = !email.isNullOrEmpty() && !confirmedAt.isNullOrEmpty()

    // Phone counts as verified from phoneConfirmedAt alone, with no check of phone, unlike the
    // email rule. A confirmation time with a null phone still gives true.
    val hasPhoneVerified: Boolean
        get() = !phoneConfirmedAt.isNullOrEmpty()
}
