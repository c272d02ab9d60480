/*
 * Binds a ContentEmptyUi into the holder's ContentEmptyView and then applies the centering flag.
 */
package app.content

import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.inflate
import co.drasalix.gallara.feature.content.ContentEmptyView

class ContentEmptyViewHolder(parent: ViewGroup) :
    BaseViewHolder<ContentEmptyUi>(parent.inflate(R.layout.holder_content_empty)) {

    /**
     * Read only inside bindData, so set it before binding.
     */
    var isCenter: Boolean = false

    override fun bindData(data: ContentEmptyUi) {
        with(itemView.findViewById<ContentEmptyView>(R.id.emptyView)) {
            // The click action is wrapped so the view always gets a non-null lambda, which does
            // nothing when data has no action.
            bindData(
                ContentEmptyUi(
                    data.title,
                    data.description,
                    data.imageRes,
                    data.ctaText,
                    ctaClickAction = {
                        data.ctaClickAction?.invoke()
                    }
                )
            )
            setCenter(this@ContentEmptyViewHolder.isCenter)
        }
    }
}
