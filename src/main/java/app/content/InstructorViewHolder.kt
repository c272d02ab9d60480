/*
 * Binds one instructor card with picture, name and the first subject's description, and passes the
 * whole Instructor to the click action given at construction.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui3.setPictureSource
import co.gallara.datamodel.model.instructor.Instructor

class InstructorViewHolder(parent: ViewGroup, private val instructorClickAction: (Instructor) -> Unit) :
    BaseViewHolder<Instructor>(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.holder_content_instructor, parent, false
        )
    ) {

    private fun onInstructorClick(data: Instructor, view: View) {
        instructorClickAction(data)
    }

    override fun bindData(data: Instructor) {
        // configure part's data
        itemView.findViewById<ImageView>(ViewIds.image).run {
            setPictureSource(data.picture, dp(200), 16)
        }
        itemView.findViewById<TextView>(ViewIds.instructor).run {
            text = data.name
        }
        itemView.findViewById<TextView>(ViewIds.subject).run {
            // With an empty subject list firstOrNull gives null, so the subject line is cleared
            // rather than failing.
            text = data.subjects.firstOrNull()?.description
        }
        itemView.findViewById<ConstraintLayout>(ViewIds.root).run {
            // The action is fixed per holder, but the data captured here is the item of the latest
            // bind.
            setOnClickListener { dropped -> onInstructorClick(data, dropped) }
        }
    }
}
