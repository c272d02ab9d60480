package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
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
    // These overrides hand this layout's views to the base class for bindCheckoutCollection.
    override fun getOriginPrice()=itemView.originPrice
    override fun getDiscountPrice()=itemView.discountPrice
    override fun getCountDownTime()=itemView.countDownTime
    override fun getTagText()=itemView.tagText
    override fun getPlanName()=itemView.planName
    override fun getPlanDescription()=itemView.planDescription

    fun bindData(
        bundleOptionsUiModel: BundleDetailUi.PrepackType,
        listener: CheckoutAdapter.CheckoutListener
    ) {
        bindCheckoutCollection(bundleOptionsUiModel.checkoutCollection)
        // The width is the screen less 64dp, e.g. 1080 px minus 192 px at density 3 gives 888 px.
        itemView.prepackImage.setPictureSource(
            bundleOptionsUiModel.checkoutCollection.bannerImage,
            designSlice=16, refDimens = getScreenWidth() - 64.dp()
        )
        // Only the background reacts to taps, and it reports the whole checkout collection.
        itemView.backgroundView.setOnClickListener {
            listener.onPrepackCollectionClicked(bundleOptionsUiModel.checkoutCollection)
        }
    }

}
