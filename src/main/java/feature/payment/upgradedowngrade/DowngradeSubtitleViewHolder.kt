/*
 * Subtitle row that reuses the item_downgrade_plan_title layout and its title view but sets the
 * upgrade_subtitle string; the bound DowngradeSubtitleItem holds no data.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import android.widget.TextView
import app.resources.AppResources
import app.ui3.getString
import feature.payment.upgradedowngrade.PlanListItem.DowngradeSubtitleItem

class DowngradeSubtitleViewHolder(parent: ViewGroup) :
        PlanViewHolder<DowngradeSubtitleItem>(parent.inflate(AppResources.LayoutIds.item_downgrade_plan_title)) {
    override fun onBind(data: DowngradeSubtitleItem) = with(itemView) {
        findViewById<TextView>(AppResources.ViewIds.title).text = getString(AppResources.StringResourceIds.upgrade_subtitle)
    }
}
