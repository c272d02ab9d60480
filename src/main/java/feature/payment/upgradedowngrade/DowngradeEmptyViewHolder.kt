/*
 * Empty-state row that only inflates its layout; it keeps the base class's no-op onBind, so
 * nothing is set per item.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import app.resources.AppResources
import feature.payment.upgradedowngrade.PlanListItem.DowngradeEmptyItem

class DowngradeEmptyViewHolder(parent: ViewGroup) :
    PlanViewHolder<DowngradeEmptyItem>(parent.inflate(AppResources.LayoutIds.item_upgrade_downgrade_empty_view))
