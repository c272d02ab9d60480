/*
 * A bundle-detail row for checkout options. It inflates holder_bundle_options_bundle_detail and
 * hands the base CheckoutCollectionViewHolder its views through overridden getters. bindData shows
 * the single-purchase views only when a single option exists. It then passes single and bundles to
 * bindBundleDetail, with click lambdas that forward to the CheckoutListener, and finally wires the
 * background tap.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf

import co.gallara.datamodel.model.transaction.student.CheckoutCollection

class BundleDetailViewHolder(parent: ViewGroup) :
    CheckoutCollectionViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.holder_bundle_options_bundle_detail, parent, false)
    ) {

    /**
     * Each getter runs findViewById on every access instead of caching the view. Some ids differ
     * from the property names: lessonCount reads playerText, checkAvailable reads
     * checkLessonButton, timerDescription reads timeText and timerImage reads timeIcon.
     */
    override val averagePrice: TextView
        get() = itemView.findViewById(ViewIds.averagePrice)
    /**
     * This is the only getter declared nullable, so a layout without bundleGroup gives null here
     * instead of failing the non-null check.
     */
    override val bundleViewGroup: RecyclerView?
        get() = itemView.findViewById(ViewIds.bundleGroup)
    override val checkAvailable: TextView
        get() = itemView.findViewById(ViewIds.checkLessonButton)
    override val countDownTime: TextView
        get() = itemView.findViewById(ViewIds.countDownTime)
    override val discountPrice: TextView
        get() = itemView.findViewById(ViewIds.discountPrice)
    override val lessonCount: TextView
        get() = itemView.findViewById(ViewIds.playerText)
    override val planDescription: TextView
        get() = itemView.findViewById(ViewIds.planDescription)
    override val planName: TextView
        get() = itemView.findViewById(ViewIds.planName)
    override val tagText: TextView
        get() = itemView.findViewById(ViewIds.tagText)
    override val timerDescription: TextView
        get() = itemView.findViewById(ViewIds.timeText)
    override val timerImage: ImageView
        get() = itemView.findViewById(ViewIds.timeIcon)

    /**
     * Only the single option is forwarded to onCheckoutClicked, so with no single option a
     * background tap does nothing.
     */
    private fun onBackgroundClicked(bundleDetailUiModel: BundleDetailUi.BundleDetailType, listener: CheckoutAdapter.CheckoutListener,view : View)
    {
        bundleDetailUiModel.single?.let{
            listener.onCheckoutClicked(it)
        }
    }

    /**
     * The visibility list also covers getSingle and playerIcon, which have no getters. The elvis
     * return skips any id missing from the layout instead of throwing.
     */
    fun bindData(bundleDetailUiModel: BundleDetailUi.BundleDetailType,contentType: String,listener: CheckoutAdapter.CheckoutListener) {
        // Single-purchase views are only shown when a single option exists
        listOf(
            itemView.findViewById<TextView>(ViewIds.getSingle),
            itemView.findViewById<TextView>(ViewIds.averagePrice),
            itemView.findViewById<TextView>(ViewIds.discountPrice),
            itemView.findViewById<TextView>(ViewIds.checkLessonButton),
            itemView.findViewById<TextView>(ViewIds.timeText),
            itemView.findViewById<ImageView>(ViewIds.timeIcon),
            itemView.findViewById<TextView>(ViewIds.playerText),
            itemView.findViewById<ImageView>(ViewIds.playerIcon),
            itemView.findViewById<TextView>(ViewIds.tagText),
            itemView.findViewById<TextView>(ViewIds.countDownTime)

        ).forEach {
            (it ?: return@forEach).visibleIf(bundleDetailUiModel.single != null)
        }

        // onSingleClick reads single when the tap happens and calls onAvailableLessonClicked.
        // onBundleClick passes on whatever list bindBundleDetail gives it.
        bindBundleDetail(
            bundleDetailUiModel.single,
            bundleDetailUiModel.bundles,
            contentType,
            onSingleClick = {
                bundleDetailUiModel.single?.let { listener.onAvailableLessonClicked(it) }
            },
            onBundleClick = { checkoutCollections: List<CheckoutCollection> ->
                listener.onBundleCollectionClicked(checkoutCollections)
            })

        // Setting the listener on every bind replaces the one from an earlier bind, so a recycled
        // holder reports taps for the model it was bound to last.
        itemView.findViewById<View>(ViewIds.backgroundView).setOnClickListener {
            onBackgroundClicked(bundleDetailUiModel,listener,it)
        }
    }
}
