/*
 * Shows token packs in a RecyclerView, each as a patterned card that can open into an inner list
 * of its token plans. With more than one pack, every row is a collapsed card: tapping it fades in
 * the inner plans, and its show-less button folds them back. A lone pack skips the card and shows
 * the inner list directly, with the inner layout shown only if showInnerLayout is set. The
 * planClickEvent is handed to each inner view when its holder is created. A shared isAnimating
 * flag stops overlapping expand or collapse animations across all rows.
 */
package app.payment.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.architecture.SingleLiveEvent
import app.ui2.visibleIf
import app.ui3.fadeIn
import app.ui3.fadeOut
import app.ui3.formatPrice
import co.drasalix.gallara.feature.payment.common.TokenInnerExpandableView
import co.gallara.datamodel.model.plan.TokenPack
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * showInnerLayout is read only for the single-pack layout.
 */
class TokenPackAdapter(private var showInnerLayout: Boolean = true) : RecyclerView.Adapter<TokenPackAdapter.TokenPackViewHolder>() {

    inner class TokenPackViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        val VIEW_TYPE_MULTI_PACKS = 0
        val VIEW_TYPE_SINGLE_PACK = 1
    }
    /**
     * Read in onCreateViewHolder, so it must be assigned before the first holder is created; later
     * assignments do not reach existing holders.
     */
    var planClickEvent: SingleLiveEvent<Plan>? = null

    private val packs = mutableListOf<TokenPack>()
    /**
     * Adapter-wide, so an animation in one row blocks toggles on every row for animationDuration.
     */
    private var isAnimating = false
    private val animationDuration = 500L

    @DrawableRes
    private fun bgPatternRes(position: Int): Int {
        // Cycles four patterns by position: position 5 gives 5 % 4 = 1, the second pattern. The
        // else arm is reached only by a negative remainder.
        return when(position % 4) {
            0 -> R.drawable.ic_pattern_1
            1 -> R.drawable.ic_pattern_2
            2 -> R.drawable.ic_pattern_3
            3 -> R.drawable.ic_pattern_4
            else -> R.drawable.ic_pattern_1
        }
    }

    @DrawableRes
    private fun subPatternRes(position: Int): Int {
        // Same four-way cycle as bgPatternRes, used for the inner view's background.
        return when(position % 4) {
            0 -> R.drawable.ic_sub_pattern_1
            1 -> R.drawable.ic_sub_pattern_2
            2 -> R.drawable.ic_sub_pattern_3
            3 -> R.drawable.ic_sub_pattern_4
            else -> R.drawable.ic_sub_pattern_1
        }
    }

    /**
     * Listeners are attached once per holder and read the position at click time, since a recycled
     * holder may be bound to a different pack.
     */
    private fun setupClickListeners(holder: TokenPackViewHolder, viewType: Int) {
        holder.itemView.findViewById<View>(R.id.card).setOnClickListener { v ->
            onPackClick(holder, viewType, v)
        }
        holder.itemView.findViewById<TextView>(R.id.showLessBtn).setOnClickListener { v ->
            onShowLessClick(holder, v)
        }
    }

    private fun onPackClick(holder: TokenPackViewHolder, viewType: Int, v: View) {
        val position = holder.adapterPosition
        // Ignores taps on a holder that is being removed or not yet laid out.
        if (position == RecyclerView.NO_POSITION) return
        // Only multi-pack rows expand on a card tap; in the single-pack layout the card is hidden.
        if (viewType == VIEW_TYPE_MULTI_PACKS) {
            showInnerPlans(holder.itemView, true)
        }
    }

    private fun onShowLessClick(holder: TokenPackViewHolder, v: View) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        showInnerPlans(holder.itemView, false)
    }

    private fun showInnerPlans(view: View, show: Boolean) {
        if (isAnimating) return
        GlobalScope.launch(Dispatchers.Main) {
            isAnimating = true

            // Expanding uses the fade helpers' default duration, while collapsing passes
            // animationDuration explicitly.
            if (show) {
                view.findViewById<CardView>(R.id.packLayout).fadeOut()
                view.findViewById<ConstraintLayout>(R.id.innerPlanLayout).fadeIn()
            } else {
                view.findViewById<ConstraintLayout>(R.id.innerPlanLayout).fadeOut(animationDuration)
                view.findViewById<CardView>(R.id.packLayout).fadeIn(animationDuration)
            }

            // The negated current height of the inner layout is passed to setExpand with the same
            // duration; a height of 240 px becomes -240f.
            val animateHeight = -view.findViewById<ConstraintLayout>(R.id.innerPlanLayout).height.toFloat()
            view.findViewById<TokenInnerExpandableView>(R.id.innerTokenView).setExpand(show, animationDuration, animateHeight)
            // Blocks further toggles until the animation has finished
            delay(animationDuration)
            isAnimating = false
        }
    }

    override fun getItemCount() = packs.size

    override fun getItemViewType(position: Int): Int {
        // Every row shares one type chosen by list size: two or more packs give MULTI_PACKS, and
        // zero or one gives SINGLE_PACK.
        return if (packs.size > 1) {
            VIEW_TYPE_MULTI_PACKS
        } else VIEW_TYPE_SINGLE_PACK
    }

    /**
     * Replaces the whole list and redraws every row, which also lets the view type change when the
     * pack count crosses one.
     */
    fun setData(data: List<TokenPack>) {
        packs.clear()
        packs.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TokenPackViewHolder, position: Int) {
        val pack = packs[position]
        if (getItemViewType(position) == VIEW_TYPE_MULTI_PACKS) {
            // An earlier expand faded the card out; it shows again collapsed.
            holder.itemView.findViewById<CardView>(R.id.packLayout).apply { visibility = View.VISIBLE; alpha = 1f }
            holder.itemView.findViewById<ConstraintLayout>(R.id.innerPlanLayout).visibility = View.GONE
            holder.itemView.findViewById<TokenInnerExpandableView>(R.id.innerTokenView).visibility = View.GONE
        }
        // Packs without token plans get an empty price; the price line reads tokenPlans[0].
        run {
            holder.itemView.run {
                findViewById<ImageView>(R.id.bgImage).setImageResource(bgPatternRes(position))
                findViewById<TextView>(R.id.packName).text = pack.title
                findViewById<TextView>(R.id.innerPackName).text = pack.title
                findViewById<TextView>(R.id.packDesc).text = pack.description
                findViewById<TextView>(R.id.packDesc).visibleIf(!pack.description.isNullOrEmpty())
                findViewById<TextView>(R.id.innerPackDesc).text = pack.description
                // The price pairs the first plan's display currency with the pack's lowestPrice.
                findViewById<TextView>(R.id.price).text = if (pack.tokenPlans.isNotEmpty()) formatPrice(pack.tokenPlans[0].displayCurrency, pack.lowestPrice) else ""
                findViewById<TokenInnerExpandableView>(R.id.innerTokenView).run {
                    bgImageRes = subPatternRes(position)
                    setData(pack.tokenPlans)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenPackViewHolder {
        // Both view types inflate the same layout and differ only in which parts are shown.
        val holder = TokenPackViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_package_packed_token, parent, false))
        holder.itemView.findViewById<TokenInnerExpandableView>(R.id.innerTokenView).planClickEvent = planClickEvent
        when(viewType) {
            VIEW_TYPE_MULTI_PACKS -> {
                holder.itemView.findViewById<CardView>(R.id.packLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.innerPlanLayout).visibility = View.GONE
                holder.itemView.findViewById<TokenInnerExpandableView>(R.id.innerTokenView).visibility = View.GONE
            }
            // For a single pack, the card and show-less button are hidden, the inner layout
            // follows showInnerLayout, and the inner view draws a card shadow.
            VIEW_TYPE_SINGLE_PACK -> {
                holder.itemView.findViewById<CardView>(R.id.packLayout).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.innerPlanLayout).visibleIf(showInnerLayout)
                holder.itemView.findViewById<TextView>(R.id.showLessBtn).visibility = View.GONE
                holder.itemView.findViewById<TokenInnerExpandableView>(R.id.innerTokenView).showCardShadow = true
            }
        }
        setupClickListeners(holder, viewType)
        return holder
    }
}
