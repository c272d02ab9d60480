/*
 * Tutor profile shown as a bottom sheet for whoever answered the given question, with two bottom
 * buttons and full_tutor_profile as its question-asking event.
 */
package app.profile

import android.os.Bundle
import app.tutor.dashboard.TutorProfileBaseFragment
import co.gallara.datamodel.model.question.chat.Question

class QuestionProfileSheet : TutorProfileBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(question: Question) = QuestionProfileSheet().apply {
            arguments = Bundle().apply {
                // Stores -1 when the question has no answerer.
                putInt("INT_USER_ID", question.answeredBy?.id ?: -1)
                putParcelable("DATA_PARCELABLE", question)
                putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", true)
            }
        }
    }

    override fun bottomButtonNum(): Int = 2
    override fun questionAskingEvent(): String = "full_tutor_profile"
}
