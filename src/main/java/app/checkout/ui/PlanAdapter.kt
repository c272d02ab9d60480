/*
 * Shows a scrolling list that mixes plan cards, section headers and benefit rows, and reports a
 * click on a plan card to a PlanClickListener. setData stores the rows and the current step,
 * recomputes selectedPrice and redraws the whole list. onBindViewHolder then picks a binder by row
 * class. For plan rows it also picks one by whether the step is SubscriptionGroupData. Each binder
 * restyles and refills every view it touches, because RecyclerView reuses row views bound earlier
 * to other items.
 */
package app.checkout.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.payment.plan.getPriceDescription
import app.payment.plan.getSubscriptionGroupPlanTitle
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.formatPrice
import app.ui3.getColor
import app.ui3.getDrawable

import co.gallara.datamodel.model.transaction.student.Plan

import kotlin.math.abs

class PlanAdapter(private val listener: PlanClickListener) : RecyclerView.Adapter<PlanViewHolder>() {

    companion object

    // Price of the currently selected plan; other plans show their difference to it.
    private var selectedPrice: Float = 0f
    /**
     * Rows in display order; replaced only as a whole by setData, never edited in place.
     */
    private var items: List<PlansUiState> = listOf()
    /**
     * Stays null until the first setData call; a null step makes plan rows use bindPlan.
     */
    private var dataType: ChoosePlansViewModel.ChoosePlansStep? = null

    /**
     * Prefixes the absolute gap with "+" only when this plan costs more. For example, with
     * selectedPrice 10 a 7.5 plan shows "-" plus formatPrice of 2.5, and a 12 plan shows "+" plus
     * formatPrice of 2. A price equal to the selected one gets "-" and a zero amount.
     */
    private fun formatPriceDifference(plan: Plan): String {
        val sign = if (plan.getPrice() > selectedPrice) "+" else "-"
        return sign + formatPrice(plan.displayCurrency, abs(plan.getPrice() - selectedPrice))
    }

    /**
     * Takes the first plan row flagged as selected. If there is none, it falls back to 0, so each
     * positive price then shows as its full amount with a "+".
     */
    private fun updateSelectedPrice() {
        val plan = items.find { it is PlansUiState.PlansUiData && it.isSelected } as PlansUiState.PlansUiData?
        selectedPrice = plan?.plan?.getPrice() ?: 0f
    }

    private fun bindBenefit(holder: PlanViewHolder, benefit: PlansUiState.DescriptionUiData) {
        // Benefit rows come from the about-description layout, so they only need the title and
        // description set.
        holder.itemView.apply {
            holder.itemView.findViewById<TextView>(ViewIds.benefitPoint).text = benefit.title
            holder.itemView.findViewById<TextView>(ViewIds.benefitDescription).text = benefit.description
        }
    }

    private fun bindHeader(holder: PlanViewHolder, header: PlansUiState.InfoHeaderUiData) {
        holder.itemView.findViewById<TextView>(ViewIds.title).text = header.title
    }

    /**
     * Binds a plan card for every step except SubscriptionGroupData, including the price
     * difference to the selected plan.
     */
    private fun bindPlan(holder: PlanViewHolder, data: PlansUiState.PlansUiData) {
        holder.itemView.findViewById<TextView>(ViewIds.planLongDescription).visibility = View.VISIBLE
        val selected = data.isSelected
        // Sets the root's selected state so any state-based background in the layout follows the
        // selection.
        holder.itemView.findViewById<ConstraintLayout>(ViewIds.root).isSelected = selected
        holder.itemView.apply {
            holder.itemView.findViewById<TextView>(ViewIds.currentSubscriptionHint).background =
                getDrawable(
                    if (selected) {
                        DrawableIds.bg_blue100_top_radius_8dp
                    } else {
                        DrawableIds.bg_text60_top_radius_8dp
                    }
                )
            // INVISIBLE rather than GONE keeps the space of the difference text on the selected
            // card, so cards keep the same layout.
            holder.itemView.findViewById<TextView>(ViewIds.priceDiff).setVisibility(
                if (selected) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            )
            holder.itemView.findViewById<TextView>(ViewIds.planTitle).setTextColor(
                getColor(
                    if (selected) {
                        ColorRes2.blue100
                    } else {
                        ColorRes2.text100
                    }
                )
            )
            holder.itemView.findViewById<TextView>(ViewIds.priceText).setTextColor(
                getColor(
                    if (selected) {
                        ColorRes2.blue100
                    } else {
                        ColorRes2.text100
                    }
                )
            )
        }
        val plan = data.plan
        holder.itemView.findViewById<TextView>(ViewIds.currentSubscriptionHint)
            .visibleIf(plan.isCurrentSubscription)
        // Both text and visibility are set each time, so a recycled card does not keep a tag from
        // an earlier plan.
        holder.itemView.findViewById<TextView>(ViewIds.tagText).text = plan.highlight
        holder.itemView.findViewById<TextView>(ViewIds.tagText)
            .visibleIf(!plan.highlight.isNullOrEmpty())
        holder.itemView.findViewById<TextView>(ViewIds.planTitle).text = plan.name
        holder.itemView.findViewById<TextView>(ViewIds.planLongDescription).text = plan.longDescription
        holder.itemView.findViewById<TextView>(ViewIds.planLongDescription)
            .visibleIf(!plan.longDescription.isNullOrEmpty())
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.priceDiff).text =
                formatPriceDifference(plan)
            findViewById<TextView>(ViewIds.priceText).text =
                plan.getPriceDescription()
            // The listener is replaced on every bind, so the plan passed to onPlanClick is always
            // the one currently bound to this card.
            findViewById<ConstraintLayout>(ViewIds.root).apply {
                val viewSafeListener = View.OnClickListener {
                    listener.onPlanClick(plan)
                }
                setOnClickListener(viewSafeListener)
            }
        }
    }

    /**
     * Binds the card for SubscriptionGroupData. The difference text is removed with GONE, and the
     * title comes from getSubscriptionGroupPlanTitle instead of plan.name.
     */
    private fun bindSubscriptionPlan(holder: PlanViewHolder, data: PlansUiState.PlansUiData) {
        holder.itemView.findViewById<TextView>(ViewIds.priceDiff).visibility = View.GONE
        val selected = data.isSelected
        holder.itemView.findViewById<ConstraintLayout>(ViewIds.root).isSelected = selected
        holder.itemView.apply {
            holder.itemView.findViewById<TextView>(ViewIds.currentSubscriptionHint).background =
                getDrawable(
                    if (selected) {
                        DrawableIds.bg_blue100_top_radius_8dp
                    } else {
                        DrawableIds.bg_text60_top_radius_8dp
                    }
                )
            holder.itemView.findViewById<TextView>(ViewIds.planTitle).setTextColor(
                getColor(
                    if (selected) {
                        ColorRes2.blue100
                    } else {
                        ColorRes2.text100
                    }
                )
            )
            holder.itemView.findViewById<TextView>(ViewIds.priceText).setTextColor(
                getColor(
                    if (selected) {
                        ColorRes2.blue100
                    } else {
                        ColorRes2.text100
                    }
                )
            )
        }
        val plan = data.plan
        holder.itemView.findViewById<TextView>(ViewIds.currentSubscriptionHint)
            .visibleIf(plan.isCurrentSubscription)
        holder.itemView.findViewById<TextView>(ViewIds.tagText).text = plan.highlight
        holder.itemView.findViewById<TextView>(ViewIds.tagText)
            .visibleIf(!plan.highlight.isNullOrEmpty())

        holder.itemView.apply {
            // The click listener is rebound here for the same reason as in bindPlan: recycled
            // cards must report their current plan.
            findViewById<ConstraintLayout>(ViewIds.root).apply {
                val viewSafeListener = View.OnClickListener {
                    listener.onPlanClick(plan)
                }
                setOnClickListener(viewSafeListener)
            }
        }

        holder.itemView.findViewById<TextView>(ViewIds.planTitle).apply {
            text = plan.getSubscriptionGroupPlanTitle()
        }

        holder.itemView.findViewById<TextView>(ViewIds.priceText).text =
            plan.getPriceDescription()
        holder.itemView.findViewById<TextView>(ViewIds.planLongDescription).text = plan.longDescription
        holder.itemView.findViewById<TextView>(ViewIds.planLongDescription)
            .visibleIf(!plan.longDescription.isNullOrEmpty())
    }

    override fun getItemCount() = items.size

    // View types: 1 = plan, 2 = about header, 3 = about description.
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PlansUiState.InfoHeaderUiData -> 2
        is PlansUiState.PlansUiData -> 1
        is PlansUiState.DescriptionUiData -> 3
    }

    /**
     * updateSelectedPrice must run before notifyDataSetChanged so that rebinding uses the new
     * selected price. A full refresh is needed because a change of selection alters the difference
     * text on every plan card.
     */
    fun setData(data: List<PlansUiState>, dataType: ChoosePlansViewModel.ChoosePlansStep) {
        this.items = data
        this.dataType = dataType
        updateSelectedPrice()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is PlansUiState.PlansUiData -> {
                // The step chooses the binder for every plan row in the list, not for each row
                // separately.
                if (dataType is ChoosePlansViewModel.ChoosePlansStep.SubscriptionGroupData) {
                    bindSubscriptionPlan(holder, item)
                } else {
                    bindPlan(holder, item)
                }
            }
            is PlansUiState.InfoHeaderUiData -> bindHeader(holder, item)
            is PlansUiState.DescriptionUiData -> bindBenefit(holder, item)
        }
    }

    /**
     * viewType comes from getItemViewType. Types 2 and 3 pick the header and description layouts,
     * and any other value, including 1, inflates the plan card. Each layout must contain the
     * ViewIds that its binder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val layoutId = when (viewType) {
            2 -> LayoutIds.item_choose_plans_about_header
            3 -> LayoutIds.item_choose_plans_about_description
            else -> LayoutIds.item_choose_plan
        }
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // layout params.
        return PlanViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutId, parent, false
            )
        )
    }

    /**
     * The owner handles the click, typically by changing the selection and calling setData again.
     */
    interface PlanClickListener {
        fun onPlanClick(plan: Plan)
    }
}
