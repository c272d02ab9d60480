/*
 * Binds a contact card's title and description, and makes a tap on the card run the item's
 * contactAction.
 */
package app.content

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.content.HomeSectionUi.ContactUi
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.inflate

class ContactViewHolder(parent: ViewGroup) : BaseViewHolder<ContactUi>(parent.inflate(LayoutIds.holder_contact)) {

    private fun onContactClick(data: ContactUi, view: View) {
        data.contactAction()
    }

    override fun bindData(data: ContactUi) {
        // configure part's data
        itemView.findViewById<TextView>(ViewIds.title).run {
            text = data.title
        }
        itemView.findViewById<TextView>(ViewIds.description).run {
            text = data.description
        }
        itemView.findViewById<View>(ViewIds.card).run {
            // Replaced on each bind, so a recycled card runs the action of the item it now shows.
            setOnClickListener { dropped -> onContactClick(data, dropped) }
        }
    }
}
