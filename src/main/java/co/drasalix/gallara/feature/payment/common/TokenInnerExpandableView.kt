/*
 * Stacks one card per Plan in a vertical LinearLayout and animates the stack open or closed.
 * setData copies the plans, rebuilds every card and measures the natural height. setExpand uses
 * that height as the height-animation target and to place each card when collapsed. Clicking a
 * card posts that card's plan to planClickEvent. bgImageRes and showCardShadow are read while
 * cards are built, so they only affect cards created by a later setData.
 */
package co.drasalix.gallara.feature.payment.common

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.children
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.transaction.student.Plan
import java.text.DecimalFormatSymbols
import kotlinx.android.synthetic.main.item_package_token_inner.view.*
import resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getPricePostfixLabel
import app.ui3.formatPrice
import app.ui3.getColor
import app.ui3.getString
import app.ui3.slideAndFadeInAnimation
import app.ui3.slideAndFadeOutAnimation
import app.ui3.slideInAnimation
import app.ui3.slideOutAnimation

class TokenInnerExpandableView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Natural height of all cards, captured after each rebuild. It stays 0 until setData runs, so
     * an earlier expand or collapse animates a zero height.
     */
    private var measuredHeight: Int = 0
    private val plans = mutableListOf<Plan>()

    var planClickEvent: SingleLiveEvent<Plan>? = null
    var showCardShadow: Boolean = false

    @DrawableRes
    var bgImageRes: Int = R.drawable.ic_sub_pattern_1

    fun setData(data: List<Plan>) {
        plans.clear()
        plans.addAll(data)
        rebuildItems()
    }

    private fun rebuildItems() {
        removeAllViews()

        val itemCount = getItemCount()
        for (i in 0 until itemCount) {
            createItemView(i).also {
                bindPlan(it, i)
            }.also {
                addView(it)
            }
        }

        // Measuring with UNSPECIFIED lets every card take its full height, so the stored value is
        // the expanded height even when the layout height has been animated to 0.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        measuredHeight = getMeasuredHeight()
    }

    fun setExpand(expand: Boolean, duration: Long, startOffSet: Float = 0f) {
        if (expand) {
            // The view is shown as the slide starts.
            visibility = View.VISIBLE
            slideAndFadeInAnimation(
                translation = View.TRANSLATION_Y.name,
                fromValue = startOffSet,
                toValue = 0f,
                duration = duration
            )
        } else {
            slideAndFadeOutAnimation(
                translation = View.TRANSLATION_Y.name,
                endValue = startOffSet,
                duration = duration)
        }

        children.forEachIndexed { index, child ->

            // collapsed position: every item stacked on top of the first one
            val from = -(measuredHeight / getItemCount()) * index.toFloat()
            if (expand) {
                child.slideInAnimation(
                    translation = View.TRANSLATION_Y.name,
                    fromValue = from,
                    toValue = 0f,
                    duration = duration
                )
            } else {
                child.slideOutAnimation(
                    translation = View.TRANSLATION_Y.name,
                    endValue = from,
                    duration = duration
                )
            }
        }

        animateHeight(expand, duration)
    }

    private fun animateHeight(expand: Boolean, duration: Long) {
        // Runs alongside the slide animations above over the same duration, growing from 0 to the
        // measured height or shrinking back to 0.
        val heightAnimator = if (expand) {
            ValueAnimator.ofInt(0, measuredHeight)
        } else {
            ValueAnimator.ofInt(measuredHeight, 0)
        }
        heightAnimator.duration = duration
        heightAnimator.addUpdateListener {
            applyHeight(it.animatedValue as Int)
        }
        heightAnimator.start()
    }

    private fun applyHeight(height: Int) {
        // Reassigning layoutParams makes the view lay out again on every frame. This requires
        // existing layout params, so the view must be in a parent before setExpand is called.
        layoutParams = layoutParams.also {
            it.height = height
        }
    }

    private fun getItemCount(): Int = plans.size

    private fun createItemView(position: Int): View {
        val inflater = LayoutInflater.from(context)
        // Inflating against this parent without attaching gives the card LinearLayout params.
        // rebuildItems adds the card itself.
        val view = inflater.inflate(R.layout.item_package_token_inner, this, false)

        view.bgImage.setImageResource(bgImageRes)

        view.card.setOnClickListener {
            // position is fixed when the card is created. Because setData rebuilds every card, it
            // matches the current plans list, and the click is ignored while planClickEvent is
            // null.
            planClickEvent?.setValue(plans[position])
        }

        return view
    }

    private fun bindPlan(view: View, position: Int) {
        // Unlimited plans show the locale's infinity symbol. Consumable plans show only the
        // session label and a white card, while other plans append the price postfix and use
        // blue20.
        plans[position].let { plan ->
            view.quota.text = if (plan.isUnlimited) DecimalFormatSymbols.getInstance().infinity else plan.questionQuota.toString()

            view.quotaLabel.text = if (plan.isConsumable()) {
                getString(R.string.pricing_token_session)
            } else {
                "${getString(R.string.pricing_token_session)} ${getPricePostfixLabel(plan)}"
            }

            view.price.text = formatPrice(
                currency = plan.displayCurrency,
                price = plan.getPrice()
            )

            view.longDesc.text = plan.longDescription
            view.longDesc.visibleIf(!plan.longDescription.isNullOrEmpty())

            if (showCardShadow) {
                view.cardView.cardElevation = 4.dp().toFloat()
            }

            view.cardView.setCardBackgroundColor(
                getColor(
                    if (plan.isConsumable()) R.color.white else R.color.blue20
                )
            )
        }
    }
}
