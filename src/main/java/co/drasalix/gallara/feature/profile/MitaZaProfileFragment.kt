/*
 * Bottom-sheet tutor profile built on AlteRelProfileFragment, so it still dismisses after the ask
 * click; only the ask analytics action and the fav_tutor_selected_profile source differ from the
 * parent.
 */
package co.drasalix.gallara.feature.profile

import android.os.Bundle

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.AnalyticsTracker

class MitaZaProfileFragment : AlteRelProfileFragment() {

    companion object {

        /**
         * A separate factory is needed so the created instance is this subclass, although the
         * arguments match the parent's.
         */
        @JvmStatic
        fun newInstance(userId: Int): MitaZaProfileFragment {
            val fragment = MitaZaProfileFragment()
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
            .action(R.string.action_selected_tutor_profile_ask)
            .track()
    }

    override fun questionAskingEvent(): String {
        return "fav_tutor_selected_profile"
    }
}
