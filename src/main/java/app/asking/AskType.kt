/*
 * Enumerates the three ways a question can be asked, pairing each numeric type with the icon,
 * title, title color, description, tag and tag background resources shown for it.
 */
package app.asking

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.StringResourceIds

enum class AskType(
        val type: Int,
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @ColorRes val titleColor: Int,
        @StringRes val description: Int,
        @StringRes val tag: Int,
        @DrawableRes val tagBackground: Int,

        var isLocked: Boolean = false
) {
    /**
     * isLocked is a mutable property on a single shared enum constant, so a change made anywhere
     * is seen by every later reader of that constant.
     */
    INSTANT_MATCH(0,
            DrawableIds.ic_instantq_active_48,
            StringResourceIds.send_question_public,
            ColorRes2.blue100,
            StringResourceIds.send_question_public_desc1,
            StringResourceIds.send_question_public_tab,
            DrawableIds.bg_blue10_radius_4dp
    ),

    TUTOR_COMPETITION(1,
            DrawableIds.ic_correct_tutor,
            StringResourceIds.preset_switch_title,
            ColorRes2.purple100,
            StringResourceIds.send_question_tutorcomp_desc,
            StringResourceIds.send_question_tutorcomp_tab,
            DrawableIds.bg_purple10_radius_4dp
    ),

    CHOOSE_TUTOR(2,
            DrawableIds.ic_choose_tutor,
            StringResourceIds.send_question_fav_title,
            ColorRes2.red100,
            StringResourceIds.send_question_fav_desc,
            StringResourceIds.send_question_fav_tab,
            DrawableIds.bg_red10_radius_4dp
    );

    /**
     * These values match the type of each constant above and let callers switch on the numeric
     * type.
     */
    companion object {
        const val TYPE_INSTANT_MATCH = 0
        const val TYPE_TUTOR_COMPETITION = 1
        const val TYPE_CHOOSE_TUTOR = 2
    }
}
