/*
 * Binds a header description. Without clickable text it shows plain text; with clickable text it
 * builds a string in which that part is a link that runs the optional click action.
 */
package app.liveclass.ui

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import app.liveclass.ui.LiveListUi.HeaderDescriptionUi
import app.resources.R
import app.ui.BaseViewHolder
import app.ui3.getClickableString
import kotlinx.android.synthetic.main.holder_live_header_description.view.*

class LiveHeaderDescriptionViewHolder(parent: ViewGroup) : BaseViewHolder<HeaderDescriptionUi>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_live_header_description, parent, false)
) {

    override fun bindData(data: HeaderDescriptionUi) {
        val description = data.description
        val clickableText = data.clickableText

        if (clickableText == null) {
            itemView.description.text = description
        } else {
            itemView.description.text = getClickableString(description, clickableText, false) {
                data.clickAction?.invoke()
            }

            // Clicks on text spans only reach the TextView once a LinkMovementMethod is set, so
            // without this line the link part would not respond to taps.
            itemView.description.movementMethod = LinkMovementMethod()
        }
    }
}
