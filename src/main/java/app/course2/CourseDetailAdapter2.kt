/*
 * Shows a course-detail screen as a RecyclerView list of four kinds of section: a remote image, a
 * subtitle, HTML content and a bullet point. getItemViewType maps each SectionUi subtype to a
 * view-type constant, onCreateViewHolder inflates the matching holder for that constant, and
 * onBindViewHolder casts the item back to the subtype that holder expects. setData replaces the
 * whole list and redraws every row. DetailItemDecoration reads the same view types from the
 * attached adapter to space rows, with a smaller gap between neighbours of the same kind and a
 * bottom margin only after the last row.
 */
package app.course2

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui2.dp
import app.ui3.appCxt
import app.ui3.fromHtml
import app.ui3.getUrlLinkMovementMethod
import app.ui3.openInAppBrowserUrlLink
import app.ui3.setRemoteImageSource
import course.detail.ui.SectionUi

class CourseDetailAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<SectionUi>()

    override fun getItemCount(): Int = items.size

    /**
     * The decoration compares these constants, so two subtypes mapped to the same constant would
     * also get the tighter same-type spacing.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SectionUi.ImageUi -> VIEW_TYPE_IMAGE
        is SectionUi.SubtitleUi -> VIEW_TYPE_SUBTITLE
        is SectionUi.ContentUi -> VIEW_TYPE_CONTENT
        is SectionUi.BulletPointUi -> VIEW_TYPE_BULLET_POINT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Each cast relies on the holder having been created for this position's view type, so
        // getItemViewType and onCreateViewHolder must keep the same mapping or the cast throws
        // ClassCastException.
        if (holder is ImageViewHolder) {
            holder.bindData(item as SectionUi.ImageUi)
        } else if (holder is SubtitleViewHolder) {
            holder.bindData(item as SectionUi.SubtitleUi)
        } else if (holder is ContentViewHolder) {
            holder.bindData(item as SectionUi.ContentUi)
        } else if (holder is BulletPointViewHolder) {
            holder.bindData(item as SectionUi.BulletPointUi)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        VIEW_TYPE_IMAGE -> ImageViewHolder(parent)
        VIEW_TYPE_SUBTITLE -> SubtitleViewHolder(parent)
        VIEW_TYPE_CONTENT -> ContentViewHolder(parent)
        else -> BulletPointViewHolder(parent)
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    fun setData(data: List<SectionUi>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_detail_image, parent, false)) {

        fun bindData(detailImage: SectionUi.ImageUi) {
            itemView.findViewById<ImageView>(R.id.image).apply {
                setRemoteImageSource(detailImage.imageUrl)
            }
        }
    }

    inner class SubtitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_detail_subtitle, parent, false)) {

        fun bindData(detailSubtitle: SectionUi.SubtitleUi) {
            itemView.findViewById<TextView>(R.id.subtitle).apply {
                text = detailSubtitle.subtitle
            }
        }
    }

    inner class ContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_detail_text, parent, false)) {

        fun bindData(detailContent: SectionUi.ContentUi) {
            itemView.findViewById<TextView>(R.id.textView).apply {
                // The content string is parsed as HTML markup, and the movement method below sends
                // taps on its links to the in-app browser instead of the default handling.
                text = fromHtml(detailContent.content)
                movementMethod = getUrlLinkMovementMethod(this) { url -> openInAppBrowserUrlLink(appCxt(), url, "", false) }
            }
        }
    }

    inner class BulletPointViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_detail_bullet_point, parent, false)) {

        fun bindData(detailBulletPoint: SectionUi.BulletPointUi) {
            itemView.findViewById<TextView>(R.id.bulletPoint).apply {
                // Bullet text is set as-is without fromHtml, but link taps are still routed to the
                // in-app browser.
                text = detailBulletPoint.bulletPoint
                movementMethod = getUrlLinkMovementMethod(this) { url -> openInAppBrowserUrlLink(appCxt(), url, "", false) }
            }
        }
    }

    class DetailItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The position is NO_POSITION (-1) when the view is not bound to an adapter item, such
            // as during removal.
            val position = parent.getChildAdapterPosition(view)

            if (position < 0) {
                // Leaves outRect untouched, so such a view gets whatever offsets the caller
                // already put in it.
                return
            }

            // Throws if no adapter is attached; offsets are only requested for children of a
            // RecyclerView that has one.
            val adapter = parent.adapter!!

            val leftSpacing = 16.dp()
            val topSpacing = 24.dp()
            val topSpacingWithSameViewType = 16.dp()
            val rightSpacing = 16.dp()
            val bottomSpacing = 24.dp()

            // The first row gets no top gap; it also gets the bottom gap only when it is the sole
            // row.
            if (position == 0) {
                outRect.set(leftSpacing, 0, rightSpacing, if (position == adapter.itemCount - 1) bottomSpacing else 0)
            } else {
                // Consecutive items of the same view type sit closer together
                val isCurrentAndPreviousViewTypeSame = adapter.getItemViewType(position  - 1) == adapter.getItemViewType(position)
                // For example, with items Subtitle, Content, Content, position 1 gets a 24dp top
                // gap because the types differ, and position 2 gets 16dp on top plus 24dp at the
                // bottom as the last row.
                val top = if (isCurrentAndPreviousViewTypeSame) topSpacingWithSameViewType else topSpacing
                val bottom = if (position == adapter.itemCount - 1) bottomSpacing else 0

                outRect.set(leftSpacing, top, rightSpacing, bottom)
            }
        }
    }

    /**
     * Each value must stay distinct, because view types also decide holder reuse and the spacing
     * comparison.
     */
    companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_SUBTITLE = 1
        const val VIEW_TYPE_CONTENT = 2
        const val VIEW_TYPE_BULLET_POINT = 3
    }
}
