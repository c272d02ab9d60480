/*
 * Binds purchase plans to cards inflated from the special-plan layout and reports card taps
 * through planClickAction. setData copies the given list into the adapter's own list. Binding
 * fills in the name, sub-name, start-price tag, price and period label. When the default payment
 * method has a discount, it also shows the struck-through original price and the discount
 * percentage.
 */
package app.payment.plan

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui2.visibleIf
import app.ui3.formatPrice
import app.ui3.getPricePostfixLabel
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.Plan

class PlanListAdapter : BaseListAdapter<PlanListAdapter.PlanViewHolder, List<Plan>?>() {
    /**
     * While null, taps on cards do nothing.
     */
    var planClickAction: ((Plan) -> Unit)? = null
    private val plans = mutableListOf<Plan>()

    override fun getItemCount(): Int {
        return plans.size
    }


    override fun setData(data: List<Plan>?) {
        // A null list is ignored and the current plans stay on screen. An empty list clears them.
        data ?: return
        plans.clear()
        plans.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        val discount = plan.defaultPaymentMethod?.discount
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.packageName).text = plan.name
            findViewById<TextView>(ViewIds.packageDes).text = plan.subName
            findViewById<TextView>(ViewIds.tag).text = getString(StringResourceIds.pricing_promotion_start_price)
            // Discount texts are written only when a discount exists. Otherwise the whole discount
            // group is hidden below, so stale text from a recycled row stays invisible.
            if (discount != null) {
                val originalPrice = findViewById<TextView>(ViewIds.originalPrice)
                originalPrice.text = formatPrice(plan.displayCurrency, discount.originalPrice)
                // Adds strike-through and anti-aliasing to the existing paint flags without
                // clearing any others.
                originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                findViewById<TextView>(ViewIds.discount).text = getString(StringResourceIds.pricing_offer_discount, discount.discountPercent)
            }
            findViewById<Group>(ViewIds.discountGroup).visibleIf(discount != null)
            findViewById<TextView>(ViewIds.packagePrice).text = formatPrice(plan.displayCurrency, plan.getPrice())
            val period = findViewById<TextView>(ViewIds.period)
            // Consumable plans hide the period label, but its text is set either way.
            period.visibleIf(plan.isConsumable().not())
            period.text = getPricePostfixLabel(plan)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_special_plan, parent, false)
        val holder = PlanViewHolder(view)
        // The listener is attached once per holder and reads the position at tap time, so it stays
        // correct after rebinding. Taps while the holder has no position are dropped.
        holder.itemView.findViewById<ConstraintLayout>(ViewIds.root).setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) planClickAction?.invoke(plans[holder.adapterPosition])
        }
        return holder
    }

    inner class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
