/*
 * Binds one instructor row: a circular avatar, the name, and a tag holding only the first hash
 * tag, while a tap on the whole row hands the instructor back through the model's click callback.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIfAndSetup
import app.ui3.setPictureSource
import kotlinx.android.synthetic.main.holder_topic_author.view.*

class AuthorViewHolder(parent: ViewGroup) : BaseViewHolder<DetailUiModel.InstructorUi>
    (LayoutInflater.from(parent.context).inflate(R.layout.holder_topic_author, parent, false)) {

    override fun bindData(data: DetailUiModel.InstructorUi) {
        val instructor = data.instructor
        itemView.setOnClickListener { data.instructorClickEvent.invoke(instructor) }
        itemView.avatar.setPictureSource(instructor.picture, dp(56), isCircledImage = true)
        itemView.name.text = instructor.name
        // The safe call and getOrNull(0) turn a null or empty tag list into null, which
        // isNullOrBlank then treats the same as a blank tag.
        val firstHashTag = instructor.hashTags?.getOrNull(0)
        itemView.tutorTag.visibleIfAndSetup(!firstHashTag.isNullOrBlank()) {
            it.text = firstHashTag
        }
    }
}
