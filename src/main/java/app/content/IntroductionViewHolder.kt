/*
 * Binds one Introduction into a row, showing its image with a corner value of 8 plus its title and
 * description.
 */
package app.content

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.LayoutIds
import app.ui.BaseViewHolder
import app.ui3.setRoundedCornerImageSource
import co.gallara.datamodel.model.content.Introduction
import kotlinx.android.synthetic.main.holder_content_introduction.view.*

class IntroductionViewHolder(parent: ViewGroup) :
    BaseViewHolder<Introduction>(LayoutInflater.from(parent.context).inflate(LayoutIds.holder_content_introduction, parent, false)) {

    override fun bindData(data: Introduction) {
        // The image is loaded only when imageUrl is non-null; otherwise the view is cleared.
        val imageUrl = data.imageUrl
        if (imageUrl != null) {
            itemView.image.setRoundedCornerImageSource(imageUrl, 8)
        } else {
            // Holders are recycled, so without clearing, an item with no imageUrl would show the
            // previous item's picture.
            itemView.image.setImageDrawable(null)
        }

        itemView.title.text = data.title
        itemView.description.text = data.description
    }
}
