/*
 * Base view holder that inflates the given layout into the parent and takes its price view, tag
 * Flow and root ConstraintLayout from subclass getters. bindPrice shows "free" or a checkout
 * price. setTags swaps the previous tag TextViews for new ones in the root layout and points the
 * Flow at their ids, so the Flow lays them out.
 */
package app.course

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui3.getColor
import co.drasalix.gallara.view.ContentPriceView
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.Plan

abstract class PriceTagViewHolder<T>(val parent: ViewGroup, @LayoutRes val layoutRes: Int) : BaseViewHolder<T>(
    LayoutInflater.from(parent.context)
        .inflate(layoutRes, parent, false)
) {

    /**
     * Set during base construction through the abstract getters, so a subclass's getters can only
     * use itemView and must not use its own fields, which are not yet initialised.
     */
    private val priceView = getPriceView(itemView)
    private val tagFlow = getTagFlowView(itemView)
    private val rootLayout = getRootConstraintLayout(itemView)
    /**
     * Tag views added by the last setTags, kept so the next call can remove them from the root
     * layout.
     */
    private val tagViews = arrayListOf<TextView>()

    private fun createTagView(tag: String?): TextView {
        return TextView(parent.context)
            .apply {
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setPadding(8.dp(), 4.dp(), 8.dp(), 4.dp())
                text = tag
                textSize = 12f
                setTextColor(getColor(ColorRes2.text100))
                setBackgroundResource(DrawableIds.bg_text40_radius_4dp)
            }
    }

    protected fun bindPrice(checkoutCollection: CheckoutCollection?, plan: Plan?, priceTag: String?) {
        // A "free" priceTag wins over a checkout. When neither case applies, priceView is left
        // showing whatever an earlier bind set.
        when {
            priceTag == "free" -> priceView.showFree()
            checkoutCollection != null -> priceView.bindPrice(checkoutCollection)
        }
    }

    abstract fun getPriceView(itemView: View): ContentPriceView
    abstract fun getTagFlowView(itemView: View): Flow
    abstract fun getRootConstraintLayout(itemView: View): ConstraintLayout

    protected fun setTags(tags: List<String>) {
        tagViews.forEach { rootLayout.removeView(it) }
        tagViews.clear()
        tags.forEach { tag ->
            createTagView(tag)
                .apply { id = View.generateViewId() }
                .also { view ->
                    tagViews.add(view)
                    rootLayout.addView(view)
                }
        }

        // Replaces the Flow's references entirely, and an empty tag list leaves it referencing
        // nothing.
        tagFlow.referencedIds = tagViews.map { it.id }.toIntArray()
    }
}
