/*
 * Fills the given container with a thumbnail card for an Academy. The constructor inflates the
 * layout straight into that container, and create then binds it at once. bind shows the thumbnail,
 * the title and a fixed hint, and BaseViewHolder wires the tap and close handling that hides the
 * container.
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
import co.gallara.datamodel.model.academy.Academy

class AcademyViewHolder(
        parent: ViewGroup,
        clickAction: () -> Unit
) : BaseViewHolder<Academy>(LayoutIds.holder_recent_draft_with_thumbnail, parent, clickAction) {

    companion object {
        fun create(
                container: ViewGroup,
                event: () -> Unit,
                data: Academy
        ) = AcademyViewHolder(container, event).apply { bind(data) }
    }

    override fun bind(data: Academy) {
        super.bind(data)

        itemView.run {
            findViewById<ImageView>(ViewIds.thumbnail).load(data.thumbnail)
            findViewById<TextView>(ViewIds.title).text = data.title
            // The hint is a fixed resource string, the same one CourseViewHolder shows, so only
            // the thumbnail and title depend on the Academy.
            findViewById<TextView>(ViewIds.hint).text = getString(StringResourceIds.home_continue_title1)
        }
    }
}
