/*
 * Shows a card for a Concept in the given container, using the icon layout with a green tile
 * rather than a thumbnail. The constructor inflates the layout into that container, and create
 * binds the concept at once. Tapping the card runs the event and then hides the container.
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
import co.gallara.datamodel.model.simpleui.Concept

class ConceptViewHolder(
        parent: ViewGroup,
        clickAction: () -> Unit
) : BaseViewHolder<Concept>(LayoutIds.holder_recent_draft, parent, clickAction) {

    companion object {
        fun create(
                container: ViewGroup,
                event: () -> Unit,
                data: Concept
        ) = ConceptViewHolder(container, event).apply { bind(data) }
    }

    /**
     * super.bind runs first and wires the tap and close listeners from BaseViewHolder. The lines
     * after it only fill in the visible content.
     */
    override fun bind(data: Concept) {
        super.bind(data)

        itemView.run {
            findViewById<ConstraintLayout>(ViewIds.iconBackground).setBackgroundColor(getColor(ColorRes2.green120))
            findViewById<ImageView>(ViewIds.icon).setImageResource(DrawableIds.ic_qzcont_inactive_24)
            // Only the title depends on the Concept, taken from its name. The tile color, the icon
            // and the title2 hint are the same for every concept.
            findViewById<TextView>(ViewIds.title).text = data.name
            findViewById<TextView>(ViewIds.hint).text = getString(StringResourceIds.home_continue_title2)
        }
    }
}
