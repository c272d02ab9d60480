/*
 * Shows a tutor profile as a bottom sheet built from a user id, reporting asks as
 * full_tutor_profile and dismissing itself after the ask button action.
 */
package app.profile

import android.os.Bundle
import app.tutor.dashboard.TutorProfileBaseFragment

class FullTutorProfileBottomSheet : TutorProfileBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userId: Int) = FullTutorProfileBottomSheet().apply {
            arguments = Bundle().apply {
                // The base fragment reads the user id and the bottom-sheet flag from these
                // argument keys.
                putInt("INT_USER_ID", userId)
                // for Bottom Sheet
                putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", true)
            }
        }
    }

    override fun questionAskingEvent() = "full_tutor_profile"

    override fun afterClickAskButton(){
        dismiss()
    }

}
