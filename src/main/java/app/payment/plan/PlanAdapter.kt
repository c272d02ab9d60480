/*
 * Shows a list of Plan objects as tappable token package cards in a RecyclerView. setData swaps in
 * a new list and redraws every row. onCreateViewHolder inflates each card and sizes it from the
 * item count at that moment. onBindViewHolder fills in the background, quota and formatted price.
 * A tap looks up the holder's current position and posts that plan to planClickEvent, so a click
 * is only reported once that event has been assigned.
 */
package app.payment.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.R
import app.ui2.dp
import app.ui3.CommonUtils
import app.ui3.formatPrice
import co.gallara.datamodel.model.transaction.student.Plan

/**
 * Binds [Plan] items to token package cards.
 */
class PlanAdapter : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    /**
     * Receives the plan that was tapped; while it is null, the safe call in onCardClick drops
     * clicks.
     */
    var planClickEvent: SingleLiveEvent<Plan>? = null

    /**
     * Starts empty, so the adapter shows no rows until setData is called. The caller's list
     * reference is stored as is, so later changes made to that list outside setData are not
     * reported to RecyclerView.
     */
    private var plans: List<Plan> = ArrayList()

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        with(holder.itemView) {
            val plan = plans[position]

            // The background cycles through three drawables by position, e.g. position 4 gives 4 %
            // 3 = 1 and so the second drawable.
            findViewById<ImageView>(R.id.bgImage)
                .setImageResource(pickBackgroundRes(position))

            findViewById<TextView>(R.id.quota).text = plan.questionQuota.toString()

            findViewById<TextView>(R.id.price).text = formatPrice(plan.displayCurrency, plan.getPrice())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_package_tbqa_token, parent, false)

        return PlanViewHolder(itemView).apply {
            // The width is decided once, when the holder is created, from the item count at that
            // time. One plan gives a fixed 156dp card, two plans split the screen width less 48dp
            // in half, and three or more keep the layout's own width. Holders created earlier are
            // not resized if the count changes later.
            when (itemCount) {
                1 -> {
                    itemView.findViewById<CardView>(R.id.cardView)
                        .apply {
                            layoutParams.width = 156.dp()
                            requestLayout()
                        }
                }
                2 -> {
                    itemView.findViewById<CardView>(R.id.cardView)
                        .apply {
                            layoutParams.width =
                                (CommonUtils.getScreenWidthPx() - 48.dp()) / 2
                            requestLayout()
                        }
                }
            }

            // The listener is attached once per holder, and the position is resolved at click
            // time, so a recycled holder reports the plan it currently shows.
            itemView.findViewById<View>(R.id.card).setOnClickListener {
                onCardClick(this, this@PlanAdapter, it)
            }
        }
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    /**
     * A null list is ignored and the previous plans stay on screen; otherwise notifyDataSetChanged
     * rebinds every row.
     */
    fun setData(plans: List<Plan>?) {
        if (plans != null) {
            this.plans = plans
            notifyDataSetChanged()
        }
    }

    private fun onCardClick(holder: PlanViewHolder, adapter: PlanAdapter, view: View) {
        // NO_ID is -1L, so this compares against -1, the same value as NO_POSITION. It skips taps
        // on a holder that currently has no adapter position, such as during a data change.
        if (holder.adapterPosition != RecyclerView.NO_ID.toInt()) {
            adapter.planClickEvent?.value = adapter.plans[holder.adapterPosition]
        }
    }

    @DrawableRes
    private fun pickBackgroundRes(index: Int): Int {
        // Positions are never negative, so the else branch is only reached for a negative index.
        return when (index % 3) {
            0 -> R.drawable.ic_mini_class_third_1
            1 -> R.drawable.ic_mini_class_third_2
            2 -> R.drawable.ic_mini_class_third_3
            else -> R.drawable.ic_mini_class_third_1
        }
    }

    inner class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
