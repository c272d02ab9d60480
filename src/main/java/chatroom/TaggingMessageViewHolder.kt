/*
 * Binds the tutor-tagging row of a chat from a Question rather than a Message. It picks one of
 * three title and description pairs and decides whether the check button shows. Taps on that
 * button go to the ChatItemClickListener given at construction, together with the holder's adapter
 * position. newInstance inflates the row layout and builds the holder.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.CommonUtils
import app.ui3.getString
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.Question
import java.util.Calendar

class TaggingMessageViewHolder(view: View, clickListener: ChatItemClickListener?) : BaseMessageViewHolder(view) {

    private val titleView: TextView = view.findViewById(ViewIds.title)
    private val descView: TextView = view.findViewById(ViewIds.desc)
    /**
     * The click listener is attached once, when the holder is built, and is reused on every
     * rebind.
     */
    private val checkButton: View = view.findViewById<View>(ViewIds.btn_check).apply {
        setOnClickListener { onCheckClick(clickListener, it) }
    }

    private fun onCheckClick(clickListener: ChatItemClickListener?, view: View) {
        // Taps while the holder has no adapter position, for example while its item is being
        // removed, are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickListener?.onItemClick(13, view, adapterPosition)
        }
    }

    private fun isDeadlinePassed(question: Question): Boolean {
        val deadlineStr = question.subtopicTaggableDeadline
        // A null or blank deadline counts as not passed; a deadline equal to the current time
        // counts as passed.
        return if (deadlineStr != null && !deadlineStr.isBlank()) {
            val deadline = CommonUtils.formatRawDateString(question.subtopicTaggableDeadline).time
            deadline <= Calendar.getInstance().time.time
        } else {
            false
        }
    }

    fun bindData(question: Question) {
        // The deadline check comes first, so a passed deadline hides the button even when
        // subtopics are already chosen.
        if (isDeadlinePassed(question)) {
            titleView.text = getString(StringResourceIds.qa_tut_tag_title3)
            descView.text = getString(StringResourceIds.qa_tut_tag_desc3)
            checkButton.visibility = View.GONE
        } else if (question.tutorDefinedSubtopics.isNotEmpty()) {
            titleView.text = getString(StringResourceIds.qa_tut_tag_title2)
            // Shows the chosen subtopic names in their stored order, joined by one separator
            // character, with none at either end.
            descView.text = question.tutorDefinedSubtopics.joinToString("\u30fb") { it.name }
            checkButton.visibility = View.VISIBLE
        } else {
            titleView.text = getString(StringResourceIds.qa_tut_tag_title1)
            descView.text = getString(StringResourceIds.qa_tut_tag_desc1)
            checkButton.visibility = View.VISIBLE
        }
    }

    override fun bindData(message: Message) {
        // do nothing
    }

    companion object {
        @JvmStatic
        fun newInstance(viewGroup: ViewGroup, clickListener: ChatItemClickListener?): TaggingMessageViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.holder_tagging_message, viewGroup, false)
            return TaggingMessageViewHolder(view, clickListener)
        }
    }
}
