/*
 * Bottom-sheet profile of the tutor who answered a question, with the app bar hidden. The factory
 * takes the whole Question, derives the user id from answeredBy and passes the question along as a
 * parcelable argument, and the sheet asks for two bottom buttons.
 */
package co.drasalix.gallara.feature.profile

import android.os.Bundle
import android.os.Parcelable

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.tutorprofile.profile.view.TutorProfileFragment
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.gallara.datamodel.model.question.chat.Question

/**
 * Tutor profile
 */
class StudentAcceptTutorProfileFragment : TutorProfileFragment() {

    companion object {
        /**
         * The question must actually implement Parcelable for the cast to succeed, and answeredBy
         * must be set so its id can be read.
         */
        @JvmStatic
        fun newInstance(question: Question): StudentAcceptTutorProfileFragment {
            val fragment = StudentAcceptTutorProfileFragment()
            val args = Bundle()
            args.putInt("INT_USER_ID", question.answeredBy.id)
            args.putParcelable("DATA_PARCELABLE", question as Parcelable)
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

    override fun bottomButtonNum(): Int = 2

    override fun questionAskingEvent(): String {
        return "full_tutor_profile"
    }
}
