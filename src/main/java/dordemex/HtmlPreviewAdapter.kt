/*
 * Shows a list of link previews in a RecyclerView and reports taps by passing the tapped preview's
 * webUrl to an optional callback. setData diffs the held list against the incoming one, sends the
 * changes to the adapter, then replaces the held list. Binding shows the image and description
 * only when they are present, and shows a loading view while the title is empty.
 */
package dordemex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import co.gallara.datamodel.model.dordemex.HtmlPreviewMetadata
import app.ui2.visibleIf
import kotlinx.android.synthetic.main.item_html_preview.view.*
import app.ui3.setRoundedCornerImageSource

class HtmlPreviewAdapter(val htmlClickEvent: ((String) -> Unit)? = null) : RecyclerView.Adapter<HtmlPreviewAdapter.HtmlPreviewViewHolder>() {

    private val htmlPreviews = mutableListOf<HtmlPreviewMetadata>()

    fun setData(data: List<HtmlPreviewMetadata>) {
        // The diff is computed while htmlPreviews still holds the old items. Afterwards the
        // elements of data are copied into htmlPreviews, so later changes to the caller's list are
        // not seen here.
        val diff = DiffUtil.calculateDiff(HtmlPreviewDiffCallback(htmlPreviews, data))
        diff.dispatchUpdatesTo(this)
        htmlPreviews.clear()
        htmlPreviews.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HtmlPreviewViewHolder {
        return HtmlPreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_html_preview, parent, false))
            .apply {
                // Clips the image to its view's outline, so the picture is drawn only inside that
                // shape.
                itemView.image.clipToOutline = true
            }
    }

    override fun onBindViewHolder(holder: HtmlPreviewViewHolder, position: Int) {
        htmlPreviews[position].run {
            holder.itemView.apply {
                setOnClickListener {
                    // The position is captured at bind time and passed on to handleClick, which
                    // checks it.
                    handleClick(position, this@run, it)
                }

                if (this@run.image.isNullOrEmpty().not()) {
                    // The non-null assertion holds because the check above excludes null.
                    image.setRoundedCornerImageSource(url = this@run.image!!)
                }
                image.visibleIf(this@run.image.isNullOrEmpty().not())
                // The title may use a second line only when there is no description
                if (this@run.description.isNullOrEmpty().not()) {
                    title.maxLines = 1
                } else {
                    title.maxLines = 2
                }
                title.text = this@run.title
                description.visibleIf(this@run.description.isNullOrEmpty().not())
                description.text = this@run.description
                // The loading view shows exactly when the title is null or empty, so a preview
                // with no title yet shows only the spinner state.
                loading.visibleIf(this@run.title.isNullOrEmpty())
            }
        }
    }

    override fun getItemCount(): Int {
        return htmlPreviews.size
    }

    private fun handleClick(position: Int, htmlPreviewMetadata: HtmlPreviewMetadata, view: View) {
        // A tap does nothing when no callback was given or the captured position is
        // RecyclerView.NO_POSITION.
        if (position != RecyclerView.NO_POSITION) htmlClickEvent?.invoke(htmlPreviewMetadata.webUrl)
    }

    inner class HtmlPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HtmlPreviewDiffCallback(oldList: List<HtmlPreviewMetadata>, newList: List<HtmlPreviewMetadata>) : DiffUtil.Callback() {

        private val mOldList = oldList

        private val mNewList = newList

        override fun getOldListSize(): Int {
            return mOldList.size
        }

        override fun getNewListSize(): Int {
            return mNewList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Previews count as the same item when their webUrl matches.
            return mOldList[oldItemPosition].webUrl == mNewList[newItemPosition].webUrl
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only the title, description and image are compared, so a change in any other field
            // does not rebind the row.
            return mOldList[oldItemPosition].title == mNewList[newItemPosition].title
                && mOldList[oldItemPosition].description == mNewList[newItemPosition].description
                && mOldList[oldItemPosition].image == mNewList[newItemPosition].image
        }
    }
}
