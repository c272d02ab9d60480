/*
 * Fills the given container with a thumbnail card for a Course. The constructor inflates the
 * layout into the container, and create binds the course straight away. bind shows the course
 * picture, its name and a fixed hint. A tap on the card or on its close view hides the container
 * through BaseViewHolder.
 */
package app.home.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.load
import app.ui3.getString
import co.gallara.datamodel.model.course.Course

class CourseViewHolder(
    parent: ViewGroup,
    clickAction: () -> Unit
) : BaseViewHolder<Course>(LayoutIds.holder_recent_draft_with_thumbnail, parent, clickAction) {

    companion object {
        fun create(
            container: ViewGroup,
            event: () -> Unit,
            data: Course
        ) = CourseViewHolder(container, event).apply { bind(data) }
    }

    override fun bind(data: Course) {
        super.bind(data)

        itemView.run {
            // The image URL is read from the nested picture object, whereas AcademyViewHolder
            // reads a thumbnail field directly.
            findViewById<ImageView>(ViewIds.thumbnail).load(data.picture.thumbUrl)
            findViewById<TextView>(ViewIds.title).text = data.name
            // This is the same title1 hint that AcademyViewHolder uses.
            findViewById<TextView>(ViewIds.hint).text = getString(StringResourceIds.home_continue_title1)
        }
    }
}
