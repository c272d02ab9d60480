/*
 * Divider row that inflates item_upgrade_divider and binds nothing; PlanAdapter creates it for any
 * view type it does not match.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import app.resources.AppResources
import feature.payment.upgradedowngrade.PlanListItem.UpgradeDividerItem

class UpgradeDividerViewHolder(parent: ViewGroup) :
        PlanViewHolder<UpgradeDividerItem>(parent.inflate(AppResources.LayoutIds.item_upgrade_divider))
