/*
 * Lists video and article rows in a RecyclerView from an adapter-owned list that setData replaces
 * as a whole. Click listeners are attached once per holder in onCreateViewHolder. They look the
 * item up by the holder's current position when clicked and pass only its id to the callbacks
 * given to the constructor. Binding then fills each recycled view from the item at its position.
 */
package telvovel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.setRoundedCornerImageSource
import com.squareup.picasso.Picasso

class VideoArticleAdapter(val bookmarkEvent: (String) -> Unit, val itemClickEvent: (String) -> Unit) : RecyclerView.Adapter<VideoArticleAdapter.VideoArticleViewHolder>() {

    private val items = ArrayList<VideoArticleModel>()

    override fun getItemCount(): Int = items.size

    /**
     * Copies the elements into the internal list, so later changes to the caller's list are not
     * seen, and every row is rebound.
     */
    fun setData(data: List<VideoArticleModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoArticleViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.run {
            val image = findViewById<ImageView>(ViewIds.image)
            // An empty thumbnail clears the image, so a recycled view does not keep the previous
            // item's picture.
            if (item.thumbnail.isNotEmpty()) image.setRoundedCornerImageSource(item.thumbnail) else {
                // Also drops the earlier item's load still pending on this view.
                Picasso.get().cancelRequest(image)
                image.setImageDrawable(null)
            }
            findViewById<TextView>(ViewIds.category).text = item.category
            findViewById<TextView>(ViewIds.title).text = item.title

            // The icon follows isLike at bind time only, and a bookmark click does not change it
            // here.
            findViewById<ImageView>(ViewIds.bookmark).setImageResource(
                if (item.isLike) {
                    DrawableIds.ic_qz_bookmark_active
                } else {
                    DrawableIds.ic_qz_bookmark_normal
                }
            )

            findViewById<Group>(ViewIds.videoViews).visibleIf(item.isVideo)
            findViewById<TextView>(ViewIds.time).text = item.videoTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoArticleViewHolder {
        val viewHolder = VideoArticleViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_article_content, parent, false))

        viewHolder.itemView.run {
            findViewById<ImageView>(ViewIds.bookmark).setOnClickListener { onBookmarkClick(viewHolder, this) }
            this.setOnClickListener { onItemClick(viewHolder, this) }
        }

        return viewHolder
    }

    private fun onBookmarkClick(viewHolder: VideoArticleViewHolder, view: View) {
        // The position is read at click time because holders are reused. NO_POSITION, for example
        // during a pending removal, means no callback is made.
        if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
            bookmarkEvent.invoke(items[viewHolder.adapterPosition].id)
        }
    }

    private fun onItemClick(viewHolder: VideoArticleViewHolder, view: View) {
        if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
            itemClickEvent.invoke(items[viewHolder.adapterPosition].id)
        }
    }

    inner class VideoArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
