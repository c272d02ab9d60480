/*
 * Shows a list of tutor badges and reports taps back to the caller. setData replaces the list, and
 * onBindViewHolder styles each row by the badge's active flag and the role stored in AppPrefs.
 * Each row's click listener is set once, when the row is created; on a tap it looks up the badge
 * at the row's current position and passes it to onBadgeClick.
 */
package app.tutor.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPrefs
import app.resources.R
import app.ui3.getColor
import co.gallara.datamodel.enumeration.Role
import kotlinx.android.synthetic.main.item_tutor_badge.view.*
import tutor.model.TutorBadgeType

/**
 * When onBadgeClick is null, taps are ignored.
 */
class BadgeAdapter(private val onBadgeClick: ((TutorBadgeType) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setData changes this list, so RecyclerView positions index straight into it.
     */
    private val badges = mutableListOf<TutorBadgeType>()

    class BadgeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return badges.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val badge = badges[position]
        holder.itemView.apply {
            badge.drawable?.let { badgeImage.setImageResource(it) }
            // Show faded image for inactive badges
            badgeImage.alpha = if (badge.isActive) 1F else 0.3F
            // Students get the plain title; only the tutor branch below adds the target and
            // recolours the text.
            if (AppPrefs.role == Role.STUDENT) {
                badgeTitle.text = badge.title
            }
            if (AppPrefs.role == Role.TUTOR) {
                // For tutors with a target, for example targetNum 10 and title "Helper", the text
                // becomes two lines: "10" above "Helper".
                badgeTitle.text = if (badge.targetNum != null) {
                    "${badge.targetNum}\n${badge.title}"
                } else {
                    badge.title
                }
                badgeTitle.setTextColor(getColor(if (badge.isActive) R.color.text100 else R.color.text60))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tutor_badge, parent, false).let {
                    BadgeViewHolder(it).apply {
                        // The position is read at tap time, not at creation time, so the listener
                        // still points at the right badge after rows are recycled or moved.
                        itemView.setOnClickListener { onItemClick(this, this@BadgeAdapter, it) }
                    }
                }
    }

    fun setData(dataList: List<TutorBadgeType>) {
        badges.clear()
        badges.addAll(dataList)
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    private fun onItemClick(holder: BadgeViewHolder, adapter: BadgeAdapter, view: View) {
        // NO_POSITION means the row is being removed or a layout pass is pending; such taps are
        // dropped.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.onBadgeClick?.invoke(adapter.badges[holder.adapterPosition])
        }
    }
}
