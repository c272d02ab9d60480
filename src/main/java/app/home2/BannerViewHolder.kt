/*
 * Binds one Banner to the inflated banner item, loading its image at the screen width less 64 dp
 * and handing that same Banner to the constructor's click action on tap.
 */
package app.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.camera.getScreenWidth
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui3.setPictureSource
import co.gallara.datamodel.model.marketing.Banner

class BannerViewHolder(parent: ViewGroup, private val bannerClickAction: (Banner) -> Unit) :
    BaseViewHolder<Banner>(LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)) {

    override fun bindData(data: Banner) {
        with(itemView) {
            findViewById<ImageView>(R.id.image).apply {
                setPictureSource(data.image, getScreenWidth() - 64.dp(), 16)
                // The listener is set again on every bind, so a recycled holder reports the Banner
                // it last bound.
                setOnClickListener {
                    bannerClickAction(data)
                }
            }
        }
    }
}
