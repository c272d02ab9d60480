/*
 * Base holder typed by the PlanListItem it binds; onBind does nothing unless a subclass overrides
 * it.
 */
package feature.payment.upgradedowngrade

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class PlanViewHolder<T : PlanListItem>(view: View) : RecyclerView.ViewHolder(view) {
    open fun onBind(data: T) {}
}
