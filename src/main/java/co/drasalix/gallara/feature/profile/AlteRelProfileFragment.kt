/*
 * Tutor profile shown as a bottom sheet with the app bar hidden, which dismisses itself after the
 * ask button is clicked and tags ask events with the fav_tutor_profile source.
 */
package co.drasalix.gallara.feature.profile

import android.os.Bundle

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.tutorprofile.profile.view.TutorProfileFragment
import co.drasalix.gallara.tracking.AnalyticsTracker

/**
 * Open so MitaZaProfileFragment can reuse the close-after-ask behaviour.
 */
open class AlteRelProfileFragment : TutorProfileFragment() {

    companion object {

        /**
         * Both display flags are fixed to true, so callers only choose the user id.
         */
        @JvmStatic
        fun newInstance(userId: Int): AlteRelProfileFragment {
            val fragment = AlteRelProfileFragment()
            val args = Bundle()
            args.putInt("INT_USER_ID", userId)
            args.putBoolean("BOOLEAN_IS_HIDE_APP_BAR", true)
            args.putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", true)
            fragment.arguments = args
            return fragment
        }
    }

    override fun trackAskQuestionGaEvent() {
        AnalyticsTracker.Hit()
            .category(R.string.category_qa_student)
            .action(R.string.action_ask_from_full_tutor_profile)
            .track()
    }

    override fun afterClickAskButton(wasExploreMode: Boolean) {
        // Dismisses whatever wasExploreMode is, unlike HomeTutorProfileFragment, which keeps its
        // sheet open in explore mode.
        dismiss()
    }

    override fun questionAskingEvent(): String {
        return "fav_tutor_profile"
    }
}
