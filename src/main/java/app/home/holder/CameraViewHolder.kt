/*
 * Shows a camera card in the given container, with a blue icon tile and a fixed title and hint.
 * The card carries no data. create builds the holder, which inflates the layout into the
 * container, and then binds it with null straight away.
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

class CameraViewHolder(
    parent: ViewGroup,
    clickAction: () -> Unit
) : BaseViewHolder<Void?>(LayoutIds.holder_recent_draft, parent, clickAction) {

    companion object {
        fun create(
            container: ViewGroup,
            event: () -> Unit
        ) = CameraViewHolder(container, event).apply { bind(null) }
    }

    override fun bind(v: Void?) {
        // super.bind attaches the listeners: a card tap runs the event and then hides the
        // container, and a tap on the close view only hides it.
        super.bind(v)

        itemView.run {
            findViewById<ConstraintLayout>(ViewIds.iconBackground).setBackgroundColor(getColor(ColorRes2.blue100))
            findViewById<ImageView>(ViewIds.icon).setImageResource(DrawableIds.ic_camera_40_without_padding)
            // These are the subtitle3 and title3 strings that AskFriendViewHolder also uses, so
            // the two cards differ only in color and icon.
            findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.home_continue_subtitle3)
            findViewById<TextView>(ViewIds.hint).text = getString(StringResourceIds.home_continue_title3)
        }
    }
}
