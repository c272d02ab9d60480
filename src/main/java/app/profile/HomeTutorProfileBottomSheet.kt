/*
 * Shows a tutor profile as a bottom sheet built from a user id, reporting asks under the
 * home_tutor_profile event name and dismissing itself after the ask button action.
 */
package app.profile

import android.os.Bundle
import app.tutor.dashboard.TutorProfileBaseFragment

class HomeTutorProfileBottomSheet : TutorProfileBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(userId: Int) = HomeTutorProfileBottomSheet().apply {
            arguments = Bundle().apply {
                putInt("INT_USER_ID", userId)
                // for Bottom Sheet
                putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", true)
            }
        }
    }

    /**
     * This event name is the only difference from FullTutorProfileBottomSheet.
     */
    override fun questionAskingEvent() = "home_tutor_profile"

    override fun afterClickAskButton(){
        dismiss()
    }
}
