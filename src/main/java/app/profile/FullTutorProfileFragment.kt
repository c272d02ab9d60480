/*
 * Shows a tutor profile as a regular fragment rather than a bottom sheet, with an optional
 * question type stored in its arguments. For TIME_BASED questions it hides the more-options menu
 * and shows no bottom button.
 */
package app.profile

import android.os.Bundle
import app.tutor.dashboard.TutorProfileBaseFragment
import co.gallara.datamodel.model.question.QuestionType

class FullTutorProfileFragment : TutorProfileBaseFragment() {
    override fun questionAskingEvent() = "full_tutor_profile"

    override fun isShowMoreOptions() = questionType != QuestionType.TIME_BASED

    /**
     * A TIME_BASED question gives 0 bottom buttons, and any other type gives 1.
     */
    override fun bottomButtonNum(): Int = if (questionType == QuestionType.TIME_BASED) 0 else 1

    companion object {
        @JvmStatic
        fun newInstance(userId: Int, questionType: String? = null): FullTutorProfileFragment {
            return FullTutorProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt("INT_USER_ID", userId)
                    putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", false)
                    // questionType defaults to null, and then a null string is stored under this
                    // key.
                    putString("STRING_QUESTION_TYPE", questionType)
                }
            }
        }
    }
}
