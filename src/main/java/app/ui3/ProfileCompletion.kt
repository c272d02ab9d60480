/*
 * Works out which profile columns a user still has to fill and whether each one is done, reading
 * server key lists and the user's saved state from AppPrefs. getProfileColumnToComplete turns key
 * strings into columns, dropping unknown keys and expanding phone. checkColumnFilled then tests
 * one column against UserPrefs. A reply-speed entry is also picked from a WaitingTime by the
 * current hour, and HelpRequestManager exposes two of the functions as static methods for Java
 * callers.
 */
package app.ui3

import app.config2.AppPrefs
import co.gallara.datamodel.model.account.WaitingTime
import java.util.Calendar
import tutor.TutorState

/**
 * A certificate counts only when it is required, and an empty list gives true.
 */
fun checkCertificateHasFinished(): Boolean =
    AppPrefs.UserPrefs.tutorCertificatesList.all { !it.isRequired || it.isFinished }

/**
 * Keys that fromValue does not know become UNKNOWN and so report false.
 */
fun checkColumnFilled(col: String): Boolean = checkColumnFilled(ProfileColumn.fromValue(col))

/**
 * An empty subject list gives false.
 */
fun checkSubjectsHasSelected(): Boolean =
    AppPrefs.UserPrefs.tutorExpectedSubjectsList.any { it.isSelected }

fun getCompleteProfileColumns(): List<ProfileColumn> =
    getProfileColumnToComplete(AppPrefs.completeProfileFields)

/**
 * @param skipPhoneRequired leave out the phone columns when the phone is not required in the profile
 */
fun getProfileColumnToComplete(
    columnStrings: List<String>,
    skipPhoneRequired: Boolean = false
): List<ProfileColumn> {
    val ret = ArrayList<ProfileColumn>()

    columnStrings.forEach {
        val column = ProfileColumn.fromValue(it)
        when(column) {
            // One "phone" key expands to two columns. For example, ["phone","gender","x"] gives
            // [PHONE, PHONE_VERIFICATION, GENDER], and the unknown "x" is dropped. Duplicate keys
            // are kept.
            ProfileColumn.PHONE ->  {
                if (skipPhoneRequired && AppPrefs.skipPhoneProfileRequired) {
                    // return@forEach only skips this key, like continue. It needs both the
                    // argument and the stored flag to be true.
                    return@forEach
                }
                ret.add(ProfileColumn.PHONE)
                ret.add(ProfileColumn.PHONE_VERIFICATION)
            }
            ProfileColumn.UNCONFIRMED_PHONE -> {
                if (skipPhoneRequired && AppPrefs.skipPhoneProfileRequired) {
                    return@forEach
                }
                ret.add(column)
            }
            ProfileColumn.UNKNOWN -> return@forEach
            else -> ret.add(column)
        }
    }
    return ret
}

fun getProfileRequiredColumns(): List<ProfileColumn> {
    // Passing true here lets the stored skip flag remove the phone columns from the required list.
    return getProfileColumnToComplete(AppPrefs.profileRequiredColumns, true)
}
/*

    Hourly Mapping
    0,  1,  2   Midnight 12 AM - 2 AM
    3,  4,  5   Early Morning 3 AM - 5 AM
    6,  7,  8   Morning 6 AM - 8 AM
    9,  10, 11  Before Noon 9 AM - 11 AM
    12, 13, 14  Afternoon 12 PM - 2 PM
    15, 16, 17  Late Afternoon 3 PM - 5 PM
    18, 19, 20  Evening 6 PM - 8 PM
    20, 21, 22, 23  Before Midnight  9 PM - 11 PM
 */
fun WaitingTime.getReplySpeed(): String? {
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // Hour 20 fits both 18..20 and 20..23. when takes the first match, so 20 gives period7 and
    // period8 covers 21 to 23.
    val currentResponseTime = when(hour) {
        in 0..2 -> this.period1
        in 3..5 -> this.period2
        in 6..8 -> this.period3
        in 9..11 -> this.period4
        in 12..14 -> this.period5
        in 15..17 -> this.period6
        in 18..20 -> this.period7
        in 20..23 -> this.period8
        else -> this.findAvailable()
    }
    // Returns the second entry of the chosen period, or null when that period is null or holds
    // fewer than two entries.
    return currentResponseTime?.getOrNull(1)
}

fun showGetFreeTokenHintByCompleteProfile(): Boolean {
    return AppPrefs.extraQuotaByProfileCompletion > 0
            && AppPrefs.completeProfileFields.isNotEmpty()
}

fun checkColumnFilled(column: ProfileColumn): Boolean {
    val userPrefs = AppPrefs.UserPrefs
    return when (column) {
        ProfileColumn.AVATAR -> !userPrefs.avatarUrl.isNullOrEmpty()
        ProfileColumn.FIRST_NAME -> !userPrefs.firstName.isNullOrEmpty()
        ProfileColumn.LAST_NAME -> !userPrefs.lastName.isNullOrEmpty()
        // REAL_NAME needs both first and last name; one alone gives false.
        ProfileColumn.REAL_NAME -> !userPrefs.firstName.isNullOrEmpty() && !userPrefs.lastName.isNullOrEmpty()
        ProfileColumn.GENDER -> !userPrefs.gender.isNullOrEmpty()
        ProfileColumn.PHONE_CONFIRMED_AT, ProfileColumn.PHONE_CONFIRMED,
        ProfileColumn.PHONE -> userPrefs.isPhoneVerified
        ProfileColumn.CONFIRMED_AT, ProfileColumn.EMAIL -> userPrefs.isEmailVerified
        ProfileColumn.SCHOOL_ID, ProfileColumn.SCHOOL_NAME -> !userPrefs.schoolName.isNullOrEmpty()
        ProfileColumn.PROFILE_PIC_URL, ProfileColumn.PROFILE_PIC_UPDATE_AT -> !userPrefs.isDefaultAvatar
        ProfileColumn.USERNAME -> !userPrefs.name.isNullOrEmpty()
        ProfileColumn.BIRTHDAY -> !userPrefs.birthday.isNullOrEmpty()
        ProfileColumn.GRADE_LEVEL_ID -> AppPrefs.UserPrefs.GradeLevelPrefs.gradeLevelName.length > 0
        ProfileColumn.CERTIFICATE_DOCUMENT -> checkCertificateHasFinished()
        ProfileColumn.SUBJECTS -> checkSubjectsHasSelected()
        ProfileColumn.MAJOR -> !userPrefs.majorName.isNullOrEmpty()
        ProfileColumn.ABOUT_ME -> !userPrefs.tutorIntroduction.isNullOrEmpty()
        // With no qualification tests, none gives true. Otherwise each required test must map to
        // PASSED.
        ProfileColumn.TEST -> userPrefs.tutorQualificationTests.none { it.isRequired && TutorState.getState(it.status) != TutorState.PASSED }
        else -> false
    }
}

/**
 * Recomputed from AppPrefs on every read, with nothing cached.
 */
@get:JvmName("completeProfileColumnsOf") val completeProfileColumns: List<ProfileColumn> get() = getCompleteProfileColumns()

object HelpRequestManager {
    @JvmStatic fun showGetFreeTokenHintByCompleteProfile() = app.ui3.showGetFreeTokenHintByCompleteProfile()
    @JvmStatic fun getCompleteProfileColumns() = app.ui3.getCompleteProfileColumns()
}
