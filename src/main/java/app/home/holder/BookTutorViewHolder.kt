/*
 * Shows a "book a tutor" card in the given container, with a purple icon tile and a fixed title
 * and hint. The card carries no data. create builds the holder, which inflates the layout into the
 * container through the constructor, and then binds it straight away.
 */
package app.home.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getColor
import app.ui3.getString

class BookTutorViewHolder(
    parent: ViewGroup,
    clickAction: () -> Unit
) : BaseViewHolder<Void?>(LayoutIds.holder_recent_draft, parent, clickAction) {

    companion object {
        fun create(
            container: ViewGroup,
            event: () -> Unit
        ) = BookTutorViewHolder(container, event).apply { bind(null) }
    }

    /**
     * bind receives null because there is nothing to show from data. super.bind wires the card tap
     * and the close view, and both of them hide the container.
     */
    override fun bind(v: Void?) {
        super.bind(v)

        itemView.run {
            findViewById<ConstraintLayout>(ViewIds.iconBackground).setBackgroundColor(getColor(ColorRes2.purple100))
            findViewById<ImageView>(ViewIds.icon).setImageResource(DrawableIds.ic_booktutor_24_without_padding)
            findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.home_continue_subtitle4)
            findViewById<TextView>(ViewIds.hint).text = getString(StringResourceIds.home_continue_title4)
        }
    }
}
