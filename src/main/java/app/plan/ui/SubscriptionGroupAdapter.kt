/*
 * Binds subscription groups to cards, each showing the group's question quota, or the locale's
 * infinity symbol when every plan in the group is unlimited, plus a tag for an active or popular
 * group. setData replaces the whole list and redraws every row. A click on a card goes to the
 * GroupClickListener given in the constructor, and then every row is bound again.
 */
package app.plan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getString
import co.gallara.datamodel.model.plan.SubscriptionGroup
import java.text.DecimalFormatSymbols

class SubscriptionGroupAdapter(
    private val groupClickListener: GroupClickListener
) : RecyclerView.Adapter<SimpleViewHolder>() {
    /**
     * Replaced as a whole by setData and never changed in place.
     */
    private var groups: List<SubscriptionGroup> = emptyList()
    override fun getItemCount(): Int {
        return groups.size
    }

    fun setData(data: List<SubscriptionGroup>) {
        groups = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val group = groups[position]
        holder.itemView.apply {
            findViewById<CardView>(ViewIds.itemBackground).setOnClickListener {
                // The group and position are captured at bind time, and the listener receives
                // exactly these.
                handleGroupClick(group, position, it)
            }
            // Decorations alternate by row: position 0 shows the bottom-left image and position 1
            // the top-right one.
            findViewById<ImageView>(ViewIds.rightTopBg).visibleIf(position % 2 != 0)
            findViewById<ImageView>(ViewIds.leftBottomBg).visibleIf(position % 2 == 0)

            // all() is true for an empty plan list, so a group without plans also shows the
            // infinity symbol.
            findViewById<TextView>(ViewIds.tokenAmount).text = if (allPlansUnlimited(group)) {
                DecimalFormatSymbols.getInstance().infinity
            } else {
                group.questionQuota.toString()
            }
            findViewById<TextView>(ViewIds.tokenAmount).setTextColor(getColor(ColorRes2.text80))

            findViewById<TextView>(ViewIds.groupTag).text = getStatusLabel(group)
            // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no
            // label.
            findViewById<TextView>(ViewIds.groupTag).visibility = if (getStatusLabel(group).isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun handleGroupClick(group: SubscriptionGroup, position: Int, view: View) {
        groupClickListener.onGroupClick(group, position)
        // Every row is bound again after the listener has run.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(parent.inflate(LayoutIds.item_subscription_group))
    }

    private fun getStatusLabel(group: SubscriptionGroup): String {
        return when {
            // An active subscription in the group takes precedence over the popular flag; with
            // neither, the label is "".
            group.plans.any { it.isCurrentSubscription } -> getString(StringResourceIds.upgrade_subscription_confirm_active)
            group.isPopular -> getString(StringResourceIds.package_is_focus)
            else -> ""
        }
    }

    private fun allPlansUnlimited(group: SubscriptionGroup): Boolean {
        return group.plans.all { it.isUnlimited }
    }
}
