/*
 * View holder for the recent-ask section title; bind wires the info icon so a tap fires
 * clickEvent, and with a null clickEvent the tap does nothing.
 */
package app.findtutor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.resources.ViewIds

class RecentAskSectionTitleViewHolder(
	view: View,
	private val clickEvent: SingleLiveEvent<Void>? = null
) : RecyclerView.ViewHolder(view) {

	fun bind() {
		itemView.findViewById<ImageView>(ViewIds.infoIcon).setOnClickListener { onTitleClick(it) }
	}

	private fun onTitleClick(view: View) {
		clickEvent?.call()
	}

	companion object {
		fun create(
			parent: ViewGroup,
			clickEvent: SingleLiveEvent<Void>? = null
		): RecentAskSectionTitleViewHolder {
			// Inflated without attaching to parent, since RecyclerView adds the item view itself.
			val view = LayoutInflater.from(parent.context)
				.inflate(LayoutIds.item_recent_ask_section_title, parent, false)

			return RecentAskSectionTitleViewHolder(view, clickEvent)
		}
	}
}
