/*
 * Shows the chat message that prompts tagging a question with subtopics, picking one of three
 * states from the question's data. bindData(Question) shows an expired notice with the button
 * hidden once the tagging deadline has passed. Otherwise it lists the chosen subtopics, or a
 * default prompt if there are none, with the button visible. Button clicks go to the list listener
 * along with the holder's current adapter position.
 */
package co.drasalix.gallara.feature.chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.ConversationViewHolder
import co.drasalix.gallara.interfaces.RecyclerViewListListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.Question

import java.util.Calendar

import kotlin.jvm.JvmStatic

class TaggingMessageViewHolder(view: View,listListener: RecyclerViewListListener?): ConversationViewHolder(view) {
    private val title = view.findViewById<TextView>(R.id.title)
    private val desc = view.findViewById<TextView>(R.id.desc)
    private val button = view.findViewById<View>(R.id.btn_check).apply {
        setOnClickListener {
            // Ignores clicks while the holder is detached or its position is pending, since
            // NO_POSITION is not a valid index for the listener.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listListener?.onItemClick(13, it, adapterPosition)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(viewGroup: ViewGroup,listListener: RecyclerViewListListener?): TaggingMessageViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_tagging_message, viewGroup, false)

            return TaggingMessageViewHolder(
                view,
                listListener
            )
        }
    }

    /**
     * Left empty; this holder gets its content from the Question overload instead.
     */
    override fun bindData(message: Message?) {

    }

    fun bindData(question: Question) {
        if(isTaggingDeadlineExpired(question)) {
            this.title.text = App.getContext().getString(R.string.qa_tut_tag_title3)
            this.desc.text = App.getContext().getString(R.string.qa_tut_tag_desc3)
            this.button.visibility = View.GONE

        } else {
            if (question.tutorDefinedSubtopics.isNotEmpty()) {
                this.title.text = App.getContext().getString(R.string.qa_tut_tag_title2)
                // Subtopic names are joined with "・", so names A and B show as "A・B".
                this.desc.text = question.tutorDefinedSubtopics.joinToString(separator = "・") { it.name }
                this.button.visibility = View.VISIBLE

            } else {
                this.title.text = App.getContext().getString(R.string.qa_tut_tag_title1)
                this.desc.text = App.getContext().getString(R.string.qa_tut_tag_desc1)
                this.button.visibility = View.VISIBLE
            }
        }
    }

    private  fun isTaggingDeadlineExpired(question: Question) :Boolean {
        // A missing or blank deadline means tagging never expires.
        if( question.subtopicTaggableDeadline == null || question.subtopicTaggableDeadline.isBlank()) return false

        // Compares epoch milliseconds, so a deadline equal to the current instant already counts
        // as expired.
        return UIUtils.formatRawDateString(question.subtopicTaggableDeadline).time <= Calendar.getInstance().time.time
    }
}
