/*
 * Shows one question in the search list and forwards taps on it to a QuestionInteractionListener.
 * The holder is built through create, which inflates the row layout. Click handlers are wired once
 * in init, while bind runs for each question shown and stores it in the question field. The
 * handlers read that field, so a tap reports whichever question was bound last, and nothing is
 * reported before the first bind.
 */
package app.fellowship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.fellowship.SearchAdapter.QuestionInteractionListener

import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds

import app.ui3.color
import app.ui3.getTimeDifferenceFromNow
import app.ui3.setCircledImageUrl
import app.ui3.setRoundedCornerImageSource
import app.ui3.string

import app.config2.AppPrefs.UserPrefs

import co.drasalix.gallara.view.RatioImageView
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.chat.Question

class QuestionViewHolder(itemView: View, private val interactionListener: QuestionInteractionListener) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the first bind, then replaced on every later bind as the holder is recycled for
     * other rows.
     */
    private var question: Question? = null

    init {
        itemView.setOnClickListener(::onInfoClick)
        itemView.findViewById<GallaraCommonButton>(ViewIds.answerBtn).setOnClickListener(::onPickClick)
    }

    private fun onInfoClick(v: View) {
        // A holder with no adapter position is not tied to a row, so the tap is dropped instead of
        // reporting a stale question.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            question?.let(interactionListener::onQuestionInfoClick)
        }
    }

    private fun onPickClick(v: View) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            question?.let(interactionListener::onQuestionPickClick)
        }
    }

    private fun bindPicture(view: ImageView, url: String?) {
        // Visibility is set on both branches because a recycled row may still carry the previous
        // question's state; a null or empty URL hides the image.
        if (url.isNullOrEmpty()) view.visibility = View.GONE
        else {
            view.visibility = View.VISIBLE
            view.setRoundedCornerImageSource(url, ColorRes.text40)
        }
    }

    private fun bindAskedBy(view: View, user: User) {
        view.findViewById<ImageView>(ViewIds.studentImage).setCircledImageUrl(user.profilePicUrl)
        view.findViewById<TextView>(ViewIds.studentName).text = user.username
        // When the asker's school equals the school stored in UserPrefs, the row shows the
        // friends_tutor_detail string in blue100; otherwise it shows the school name in text60.
        val isSameSchool = user.school == UserPrefs.schoolName
        view.findViewById<TextView>(ViewIds.studentSchool).text = if (isSameSchool) StringResourceIds.friends_tutor_detail.string else user.school
        view.findViewById<TextView>(ViewIds.studentSchool).setTextColor(if (isSameSchool) ColorRes.blue100.color else ColorRes.text60.color)
    }

    fun bind(data: Question) {
        this.question = data

        bindAskedBy(itemView, data.askedBy)

        itemView.findViewById<TextView>(ViewIds.content).text = data.desc
        bindPicture(itemView.findViewById<RatioImageView>(ViewIds.questionImage), data.pictureUrl)
        // A null subject sets the text to null, which clears any label left from a previous bind.
        itemView.findViewById<TextView>(ViewIds.subject).text = data.subject?.description
        itemView.findViewById<TextView>(ViewIds.time).text = getTimeDifferenceFromNow(data.updatedAt)
    }


    companion object {
        fun create(parent: ViewGroup, interactionListener: QuestionInteractionListener): QuestionViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_fellowship_question, parent, false)
                .let { QuestionViewHolder(it, interactionListener) }
        }
    }
}
