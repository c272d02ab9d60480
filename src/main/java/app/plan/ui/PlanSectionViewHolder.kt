/*
 * Base holder for store plan sections, typed by the section it shows. onBind and onViewRecycled
 * are empty hooks that subclasses override as needed.
 */
package app.plan.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment.plan.PlanSection

open class PlanSectionViewHolder<T : PlanSection>(view: View) : RecyclerView.ViewHolder(view) {

    open fun onBind(planSection: T) {}

    open fun onViewRecycled() {}
}
