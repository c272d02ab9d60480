/*
 * Binds a list of image URLs to RecyclerView rows. Each row is inflated from an image layout, has
 * its image loaded through Picasso, and reports its URL to an optional click listener when tapped.
 */
package app.garvanix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import co.drasalix.gallara.view.RatioImageView
import com.squareup.picasso.Picasso

class SquareImageAdapter(private val imageList: List<String>) :
    RecyclerView.Adapter<SquareImageAdapter.ImageViewHolder>() {

    interface OnPhotoClickListener {
        fun onPhotoClick(imageUrl: String)
    }

    override fun getItemCount(): Int = imageList.size

    /**
     * The listener is read at click time, so one set after rows are bound still receives clicks;
     * while it is null, taps are ignored.
     */
    private var listener: OnPhotoClickListener? = null

    fun setOnPhotoClickListener(listener: OnPhotoClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindData(imageList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(parent)

    /**
     * Declared inner so the click handler can reach the adapter's current listener.
     */
    inner class ImageViewHolder(parent: ViewGroup) : BaseViewHolder<String>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_square_image, parent, false)
    ) {
        override fun bindData(data: String) {
            itemView.apply {
                Picasso.get().load(data).into(findViewById<RatioImageView>(ViewIds.imageView))
                // The tap target is the surrounding layout, and the handler passes the URL this
                // row was bound with.
                findViewById<RelativeLayout>(ViewIds.imageLayout).setOnClickListener {
                    listener?.onPhotoClick(data)
                }
            }
        }
    }
}
