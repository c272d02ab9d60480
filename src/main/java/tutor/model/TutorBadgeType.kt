/*
 * Maps server badge ids to ten badge constants with their drawables, and copies a TutorBadge's
 * fields onto the matching constant. Enum constants are single shared instances, so title,
 * isActive, badgeType and targetNum are shared by every caller. The latest getEnums(TutorBadge)
 * call for an id decides what all references to that constant see. getTagString gives a
 * description only for achieved professional badges.
 */
package tutor.model

import androidx.annotation.DrawableRes
import app.resources.DrawableIds
import co.gallara.datamodel.model.account.tutorsignup.TutorBadge

private const val ID_PROFESSIONAL = "school_teacher"
private const val ID_ELITE = "elite_tutor"
private const val ID_INHOUSE = "in_house_tutor"

private const val ID_FAVORITE_10 = "favorited_by_reach_10"
private const val ID_FAVORITE_50 = "favorited_by_reach_50"
private const val ID_FAVORITE_100 = "favorited_by_reach_100"

private const val ID_QUESTION_COUNT_50 = "answered_question_reach_50"
private const val ID_QUESTION_COUNT_100 = "answered_question_reach_100"
private const val ID_QUESTION_COUNT_500 = "answered_question_reach_500"
private const val ID_QUESTION_COUNT_1000 = "answered_question_reach_1000"

/**
 * id is the server enumName string that getEnums compares against.
 */
enum class TutorBadgeType(val id: String, @DrawableRes val drawable: Int?) {
    //Professional
    BADGE_ELITE(ID_ELITE, DrawableIds.ic_img_tutorprofile_elitetutor),
    BADGE_CURRENTLY(ID_PROFESSIONAL, DrawableIds.ic_img_tutorprofile_currentlyteacher),
    BADGE_INHOUSE(ID_INHOUSE, DrawableIds.ic_img_tutorprofile_inhousetutor),

    //Favorited
    BADGE_FAVORITE_10_UP(ID_FAVORITE_10, DrawableIds.ic_img_tutorprofile_10favs),
    BADGE_FAVORITE_50_UP(ID_FAVORITE_50, DrawableIds.ic_img_tutorprofile_50favs),
    BADGE_FAVORITE_100_UP(ID_FAVORITE_100, DrawableIds.ic_img_tutorprofile_100favs),

    //Answered
    BADGE_QUESTION_COUNT_50_UP(ID_QUESTION_COUNT_50, DrawableIds.ic_img_tutorprofile_50q),
    BADGE_QUESTION_COUNT_100_UP(ID_QUESTION_COUNT_100, DrawableIds.ic_img_tutorprofile_100q),
    BADGE_QUESTION_COUNT_500_UP(ID_QUESTION_COUNT_500, DrawableIds.ic_img_tutorprofile_500q),
    BADGE_QUESTION_COUNT_1000_UP(ID_QUESTION_COUNT_1000, DrawableIds.ic_img_tutorprofile_1000q),
    ;

    /**
     * These fields are global per constant. They stay null or false until getEnums(TutorBadge)
     * fills them.
     */
    var title: String? = null
    var isActive: Boolean = false
    var badgeType: String? = null
    var targetNum: Int? = null

    companion object {
        val TYPE_FAVORTITED = "favorited"
        val TYPE_ANSWERED = "answered"
        val TYPE_OTHERS = "others"

        // Only active professional badges produce a tag
        fun getTagString(badge: TutorBadge): String? = when(badge.enumName) {
            // An achieved elite, school_teacher or in_house badge returns its description. An
            // unachieved badge or any other id gives null, so favorited_by_reach_10 yields null
            // even when achieved.
            ID_ELITE, ID_PROFESSIONAL, ID_INHOUSE -> {
                if (badge.isAchieve) badge.description
                else null
            }
            else -> null
        }

        /**
         * Looks up the constant by enumName and overwrites its fields only if one is found. An
         * unknown id returns null and writes nothing.
         */
        fun getEnums(badge: TutorBadge): TutorBadgeType? = getEnums(badge.enumName)?.also {
            it.title = badge.description
            it.isActive = badge.isAchieve
            it.badgeType = badge.badgeType
            it.targetNum = badge.targetNum
        }

        /**
         * Uses an exact, case-sensitive string match. ID_PROFESSIONAL maps to BADGE_CURRENTLY.
         */
        fun getEnums(enumName: String): TutorBadgeType? = when(enumName) {
            ID_ELITE -> BADGE_ELITE
            ID_PROFESSIONAL -> BADGE_CURRENTLY
            ID_INHOUSE -> BADGE_INHOUSE
            ID_FAVORITE_10 -> BADGE_FAVORITE_10_UP
            ID_FAVORITE_50 -> BADGE_FAVORITE_50_UP
            ID_FAVORITE_100 -> BADGE_FAVORITE_100_UP
            ID_QUESTION_COUNT_50 -> BADGE_QUESTION_COUNT_50_UP
            ID_QUESTION_COUNT_100 -> BADGE_QUESTION_COUNT_100_UP
            ID_QUESTION_COUNT_500 -> BADGE_QUESTION_COUNT_500_UP
            ID_QUESTION_COUNT_1000 -> BADGE_QUESTION_COUNT_1000_UP
            else -> null
        }
    }
}
