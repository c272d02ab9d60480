/*
 * Tutor profile bottom sheet with the app bar hidden, whose ask analytics go through tutorAskGa
 * with the profile's userId and whose ask events use the home_tutor_profile source.
 */
package co.drasalix.gallara.feature.profile

import android.os.Bundle

import co.drasalix.gallara.feature.home.tutorAskGa
import co.drasalix.gallara.feature.tutorprofile.profile.view.TutorProfileFragment

class HomeTutorProfileFragment : TutorProfileFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userId: Int): HomeTutorProfileFragment {
            val fragment = HomeTutorProfileFragment()
            val args = Bundle()
            args.putInt("INT_USER_ID", userId)
            args.putBoolean("BOOLEAN_IS_HIDE_APP_BAR", true)
            args.putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", true)
            fragment.arguments = args
            return fragment
        }
    }

    override fun trackAskQuestionGaEvent() {
        tutorAskGa(userId)
    }

    /**
     * The sheet stays open when the ask click happened in explore mode and is dismissed otherwise.
     */
    override fun afterClickAskButton(wasExploreMode: Boolean) {
        if (wasExploreMode.not()) dismiss()
    }

    override fun questionAskingEvent(): String {
        return "home_tutor_profile"
    }
}
