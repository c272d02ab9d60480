/*
 * View holder whose item view is an inflated item_loyalty_check_point layout.
 */
package loyalty

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds

class TierViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(LayoutIds.item_loyalty_check_point))
