/*
 * Shows the rating left on one question: the comment, the asking student's username, and a button
 * that opens the question's chatroom. The question reaches the fragment as a parcelable argument
 * that newInstance sets and onViewCreated reads back.
 */
package app.tutor.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fennelix.QuestionNavigator
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import co.gallara.datamodel.model.question.chat.Question

class EndorsementFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(question: Question?) = EndorsementFragment().apply {
            // A null question is stored as is, and onViewCreated then returns before binding
            // anything.
            arguments = Bundle().apply { putParcelable("DATA_PARCELABLE", question) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_endorsement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data: Question = arguments?.getParcelable("DATA_PARCELABLE") ?: return

        view.findViewById<TextView>(ViewIds.comment).apply {
            text = data.ratingComment
            // Hidden when the comment is null or empty, so no blank text row appears.
            visibleIf(!data.ratingComment.isNullOrEmpty())
        }

        view.findViewById<TextView>(ViewIds.studentName).apply { text = data.askedBy.username }

        view.findViewById<ConstraintLayout>(ViewIds.buttonViewSession).setOnClickListener {
            // Does nothing if the fragment is no longer attached to an activity at tap time.
            activity?.let { activity -> QuestionNavigator.openChatroom(activity, data) }
        }
    }
}
