/*
 * Tutor profile opened by tutor id with the bottom-sheet flag off. The favorite button, the bottom
 * buttons and the more-options menu are all turned off, and full_tutor_profile is its
 * question-asking event.
 */
package app.profile

import android.os.Bundle
import app.tutor.dashboard.TutorProfileBaseFragment

class TutorProfileSheet : TutorProfileBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(tutorId: Int) = TutorProfileSheet().apply {
            arguments = Bundle().apply {
                putInt("INT_USER_ID", tutorId)
                putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", false)
            }
        }
    }

    override fun isShowFavoriteButton() = false
    override fun bottomButtonNum(): Int = 0
    override fun isShowMoreOptions(): Boolean = false
    override fun questionAskingEvent(): String = "full_tutor_profile"
}
