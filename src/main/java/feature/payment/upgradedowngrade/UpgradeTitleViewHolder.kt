/*
 * Sets the subtitle row's title to a fixed upgrade subtitle string. The DowngradeSubtitleItem
 * passed in carries no data that is used.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import android.widget.TextView
import app.ui3.getString
import feature.payment.upgradedowngrade.PlanListItem.DowngradeSubtitleItem

class UpgradeTitleViewHolder(parent: ViewGroup) : PlanViewHolder<DowngradeSubtitleItem>(
    parent.inflate(R.layout.item_upgrade_plan_title)
) {

    override fun onBind(data: DowngradeSubtitleItem) {
        itemView.findViewById<TextView>(R.id.title).text = getString(R.string.upgrade_subtitle)
    }
}
