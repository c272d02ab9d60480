/*
 * Renders AskType entries as tappable rows and hands the tapped entry to onItemClick, which
 * subclasses implement. setData fills the items list that getItemCount, onBindViewHolder and the
 * click listener all read. onCreateViewHolder inflates a row and wires its click once, and binding
 * styles each row by its entry and lock state.
 */
package app.asking

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.asking.AskType.CHOOSE_TUTOR
import app.asking.AskType.INSTANT_MATCH
import app.asking.AskType.TUTOR_COMPETITION
import app.config2.AppPrefs
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui2.visibleIf
import app.ui3.TextFormatUtils
import app.ui3.getColor
import app.ui3.getString

abstract class AskTypeAdapter : BaseListAdapter<EmptyViewHolder, List<AskType>>() {
    private val items = mutableListOf<AskType>()

    abstract fun onItemClick(askType: AskType)

    private fun setupClick(holder: EmptyViewHolder) {
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so a recycled holder
            // reports its current entry. A value of -1 means the holder has no position yet or no
            // longer has one, and indexing items with it would throw.
            if (holder.adapterPosition == -1) return@setOnClickListener
            onItemClick(items[holder.adapterPosition])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setData(data: List<AskType>) {
        // A null or empty list is ignored, so the rows already shown stay on screen.
        if (data.isNullOrEmpty()) return
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            findViewById<ImageView>(ViewIds.icon).setImageResource(item.icon)
            findViewById<TextView>(ViewIds.title).apply {
                text = getString(item.title)
                setTextColor(getColor(item.titleColor))
            }
            findViewById<TextView>(ViewIds.description).apply {
                // This when has no else branch, so every AskType must be listed here. CHOOSE_TUTOR
                // inserts the remaining designate count into its text and highlights that number;
                // a count of 3, for example, highlights "3".
                text = when (item) {
                    INSTANT_MATCH, TUTOR_COMPETITION -> getString(item.description)
                    CHOOSE_TUTOR -> TextFormatUtils.getHighlightedString(
                        getString(item.description, AppPrefs.SubscriptionPrefs.remainDesignateCount),
                        AppPrefs.SubscriptionPrefs.remainDesignateCount.toString(),
                        ColorRes2.text100,
                        true
                    )

                }
            }
            findViewById<TextView>(ViewIds.askTag).apply {
                // Locked entries show the shared locked label instead of their own tag, but keep
                // the title colour.
                text = getString(if (item.isLocked) StringResourceIds.common_locked else item.tag)
                setTextColor(getColor(item.titleColor))
            }
            findViewById<LinearLayout>(ViewIds.askTagLayout).apply {
                setBackgroundResource(item.tagBackground)
            }
            findViewById<ImageView>(ViewIds.lockIcon).apply {
                setColorFilter(getColor(item.titleColor), PorterDuff.Mode.SRC_IN)
                visibleIf(item.isLocked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_question_ask_type, parent, false)
        return EmptyViewHolder(view).also { setupClick(it) }
    }
}
