package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import app.ui3.setImageInside
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.holder_live_topic_content.view.*

class ContentViewHolder(parent: ViewGroup) : BaseViewHolder<DetailUiModel.ContentUi>
    (LayoutInflater.from(parent.context).inflate(R.layout.holder_live_topic_content, parent, false)) {

    override fun bindData(data: DetailUiModel.ContentUi) {
        val content = data.content
        // A null or empty icon skips setImageInside, so the image view is cleared instead.
        content.icon?.takeIf { it.isNotEmpty()}?.let {
            itemView.icon.setImageInside(it)
        }
        if (content.icon.isNullOrEmpty()) itemView.icon.run {
            // A load still pending for the earlier content would otherwise fill the cleared view.
            Picasso.get().cancelRequest(this)
            setImageDrawable(null)
        }
        itemView.contentText.text = content.content
    }
}
