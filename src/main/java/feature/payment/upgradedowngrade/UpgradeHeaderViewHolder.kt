/*
 * Header row that only inflates item_upgrade_header; its onBind is the base no-op, so the layout
 * is shown as inflated.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import app.resources.AppResources
import feature.payment.upgradedowngrade.PlanListItem.UpgradeHeaderItem

class UpgradeHeaderViewHolder(parent: ViewGroup) :
        PlanViewHolder<UpgradeHeaderItem>(parent.inflate(AppResources.LayoutIds.item_upgrade_header))
