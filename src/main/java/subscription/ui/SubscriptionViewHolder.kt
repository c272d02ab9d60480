/*
 * Holds one inflated current-subscription row, created through this package's ViewGroup.inflate.
 */
package subscription.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds

class SubscriptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(LayoutIds.item_current_subscription))
