/*
 * Binds a prepack checkout option card. The six overridden properties point the
 * CheckoutCollectionViewHolder base at this layout's text views, and bindCheckoutCollection fills
 * them from the collection. The banner image is then loaded, and a tap on the card background
 * reports the collection to the CheckoutListener.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.camera.getScreenWidth
import app.resources.LayoutIds
import app.ui2.dp
import app.ui3.setPictureSource
import kotlinx.android.synthetic.main.holder_bundle_options_prepack.view.*

/**
 * holder_bundle_options_prepack.xml
 */
class PrepackBundleViewHolder(parent: ViewGroup)
    : CheckoutCollectionViewHolder(
    LayoutInflater.from(parent.context).inflate(
        LayoutIds.holder_bundle_options_prepack, parent, false
    )
) {
    // Each getter reads the view from itemView on every access rather than storing it.
    override val originPrice: TextView get() = itemView.originPrice
    override val discountPrice: TextView get() = itemView.discountPrice
    override val countDownTime: TextView get() = itemView.countDownTime
    override val tagText: TextView get() = itemView.tagText
    override val planName: TextView get() = itemView.planName
    override val planDescription: TextView get() = itemView.planDescription

    fun bindData(
        bundleOptionsUiModel: BundleDetailUi.PrepackType,
        listener: CheckoutAdapter.CheckoutListener
    ) {
        bindCheckoutCollection(bundleOptionsUiModel.checkoutCollection)
        // The banner uses corner radius 16 and a width of the screen width less 64.dp().
        itemView.prepackImage.setPictureSource(
            bundleOptionsUiModel.checkoutCollection.bannerImage,
            cornerRaduis =16, width = getScreenWidth() - 64.dp()
        )
        itemView.backgroundView.setOnClickListener {
            listener.onPrepackCollectionClicked(bundleOptionsUiModel.checkoutCollection)
        }
    }

}
