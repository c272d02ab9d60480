/*
 * Binds a list of Plan items into subscription plan cards, picking backgrounds, tag text and
 * colours from two flags. isCurrentSubscription takes priority over isFocus. Data comes only
 * through setData, which replaces the whole list and redraws every row. Taps on any other plan go
 * to the PlanClickListener given at construction, while the current plan's card is made
 * unclickable.
 */
package app.plan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.payment.plan.getPriceDescription
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.Plan

class PlanAdapter(private val planClickListener: PlanClickListener) : RecyclerView.Adapter<BasicViewHolder>() {

    private var plans: List<Plan> = emptyList()

    /**
     * Current subscription wins over focus; a plan with neither flag gets the light default.
     */
    private fun getItemBackground(plan: Plan): Int {
        return if (plan.isCurrentSubscription) DrawableIds.bg_text40_radius_8dp else
            if (plan.isFocus) DrawableIds.bg_blue100_radius_8dp else DrawableIds.bg_blue10_radius_8dp
    }

    /**
     * White when focused or current, matching the darker backgrounds chosen above; otherwise
     * text80.
     */
    private fun getPriceDescriptionColor(plan: Plan): Int {
        return plan.isFocus.let {
            if (it || plan.isCurrentSubscription) getColor(ColorRes2.white100)
            else getColor(ColorRes2.text80)
        }
    }

    private fun getTitleColor(plan: Plan): Int {
        return (plan.isFocus || plan.isCurrentSubscription).let {
            if (it) getColor(ColorRes2.white100)
            else getColor(ColorRes2.text100)
        }
    }

    private fun getTagBackground(plan: Plan): Int {
        return if (plan.isCurrentSubscription) {
            DrawableIds.bg_text60_sausage
        } else {
            DrawableIds.bg_yellow100_sausage
        }
    }

    /**
     * Current plan: active label. Focused plan: its highlight, or empty if null. Otherwise empty.
     * An empty result hides the tag when binding.
     */
    private fun getTagText(plan: Plan): String {
        return if (plan.isCurrentSubscription) {
            getString(StringResourceIds.upgrade_subscription_confirm_active)
        } else if (plan.isFocus) {
            plan.highlight ?: ""
        } else {
            ""
        }
    }

    private fun getTagTextColor(plan: Plan): Int {
        return if (plan.isCurrentSubscription) {
            getColor(ColorRes2.white100)
        } else {
            getColor(ColorRes2.text100)
        }
    }

    private fun bindClickListener(view: View, plan: Plan) {
        // Clearing is needed because rows are reused: a card last bound to another plan would keep
        // that plan's listener. In the other branch, setting a listener makes the view clickable
        // again.
        if (plan.isCurrentSubscription) {
            view.setOnClickListener(null)
            view.isClickable = false
        } else {
            view.setOnClickListener { clickedView -> onPlanItemClicked(plan, clickedView) }
        }
    }

    private fun onPlanItemClicked(plan: Plan, view: View) {
        planClickListener.onPlanClick(plan)
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    fun setData(data: List<Plan>) {
        // The list is kept as passed, and every row is redrawn.
        plans = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
        val plan = plans[position]
        holder.itemView.apply {
            findViewById<ConstraintLayout>(ViewIds.root).setBackgroundResource(getItemBackground(plan))
            findViewById<LinearLayout>(ViewIds.planItem).also { bindClickListener(it, plan) }

            findViewById<TextView>(ViewIds.planTag).text = getTagText(plan)
            findViewById<TextView>(ViewIds.planTag).setTextColor(getTagTextColor(plan))
            // Hidden when the tag text is empty, for example a focused plan with a null highlight.
            findViewById<TextView>(ViewIds.planTag).visibleIf(getTagText(plan).isNotEmpty())
            findViewById<TextView>(ViewIds.planTag).setBackgroundResource(getTagBackground(plan))

            // Shows subName, falling back to name when it is null.
            findViewById<TextView>(ViewIds.planTitle).text = plan.subName ?: plan.name
            findViewById<TextView>(ViewIds.planTitle).setTextColor(getTitleColor(plan))
            findViewById<TextView>(ViewIds.planPriceDescription).text = plan.getPriceDescription()
            findViewById<TextView>(ViewIds.planPriceDescription).setTextColor(
                getPriceDescriptionColor(
                    plan
                )
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BasicViewHolder {
        return BasicViewHolder(viewGroup.inflate(LayoutIds.item_subscription_plan))
    }
}
