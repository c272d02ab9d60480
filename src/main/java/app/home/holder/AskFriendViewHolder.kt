/*
 * Shows an "ask a friend" card in the given container, with a teal icon tile and a fixed title and
 * hint. The card carries no data. create builds the holder, which inflates the layout into the
 * container, and then binds it straight away.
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

class AskFriendViewHolder(
    parent: ViewGroup,
    clickAction: () -> Unit
) : BaseViewHolder<Void?>(LayoutIds.holder_recent_draft, parent, clickAction) {

    companion object {
        fun create(
            container: ViewGroup,
            event: () -> Unit
        ) = AskFriendViewHolder(container, event).apply { bind(null) }
    }

    /**
     * The type is Void? because there is nothing to bind, so create always passes null. super.bind
     * attaches the card tap and close listeners, each of which hides the container.
     */
    override fun bind(v: Void?) {
        super.bind(v)

        itemView.run {
            findViewById<ConstraintLayout>(ViewIds.iconBackground).setBackgroundColor(getColor(ColorRes2.teal100))
            findViewById<ImageView>(ViewIds.icon).setImageResource(DrawableIds.ic_ask_friend)
            // CameraViewHolder uses these same two strings, so the two cards differ only in tile
            // color and icon.
            findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.home_continue_subtitle3)
            findViewById<TextView>(ViewIds.hint).text = getString(StringResourceIds.home_continue_title3)
        }
    }
}
