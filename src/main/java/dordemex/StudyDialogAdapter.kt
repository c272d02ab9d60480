/*
 * Feeds a paginated RecyclerView with time labels and study dialogs, choosing a view holder by row
 * kind and, for dialogs, by whether contentType is "text". setData diffs the previous snapshot
 * against the new data with DiffCallback, dispatches the changes to this adapter, and then
 * replaces contentItems. snapshotItems keeps copies of the dialog objects made at each setData
 * call, so the next diff compares against those copies. updateHtmlPreviews sends a payload that
 * refreshes only the previews of a text row, and SpacingDecoration sets the vertical gaps by row
 * type.
 */
package dordemex

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import adapter.BasePaginationAdapter
import app.datepicker.LoadMoreListener
import app.ui2.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.dordemex.StudyDialog

internal class StudyDialogAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener,
    val studyDialogClickEvent: ((StudyDialog) -> Unit)? = null,
    val htmlClickEvent: ((String) -> Unit)? = null
) :
    BasePaginationAdapter<ContentItem>(
        recyclerView,
        listener
    ) {
    /**
     * The list that binding and view-type lookup read; setData replaces it only after the diff has
     * been dispatched.
     */
    private val contentItems = mutableListOf<ContentItem>()
    /**
     * Copies of the list from the last setData call, used as the old list in the next diff.
     */
    private val snapshotItems = mutableListOf<ContentItem>()
    /**
     * Payload marker passed by updateHtmlPreviews and checked in the three-argument bind.
     */
    private val htmlPreviewPayload = "PAYLOAD_UPDATE_HTML_PREVIEW"

    override fun getContentItemCount(): Int = contentItems.size

    override fun getContentViewType(position: Int): Int {
        // A dialog whose contentType is "text" gets the official-text layout; any other value
        // falls through to VIEW_TYPE_IMAGE.
        return when (contentItems[position]) {
            is ContentItem.PostTimeModel -> VIEW_TYPE_CHAT_TIME
            is ContentItem.PostDialogModel -> when ((contentItems[position] as ContentItem.PostDialogModel).studyDialog.contentType) {
                "text" -> VIEW_TYPE_OFFICIAL_TEXT
                else -> VIEW_TYPE_IMAGE
            }
        }
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on getContentViewType having paired each holder type with the matching
        // item kind.
        when (holder) {
            is ChatTimeViewHolder -> holder.bindData(contentItems[position] as ContentItem.PostTimeModel)
            is StudyDialogViewHolder -> holder.bindData(contentItems[position] as ContentItem.PostDialogModel)
            is OfficialTextViewHolder -> holder.bindData(contentItems[position] as ContentItem.PostDialogModel)
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CHAT_TIME -> ChatTimeViewHolder(parent)
            // Only text rows receive htmlClickEvent; other dialog rows get just the dialog click
            // callback.
            VIEW_TYPE_OFFICIAL_TEXT -> OfficialTextViewHolder(parent, studyDialogClickEvent, htmlClickEvent)
            else -> StudyDialogViewHolder(parent, studyDialogClickEvent)
        }
    }

    override fun setData(data: List<ContentItem>) {
        super.setData(data)
        val oldList = mutableListOf<ContentItem>().apply {
            // When the loading row is shown, both lists get the same leading placeholder, which
            // diffs as unchanged and shifts every diffed position by one.
            if (isLoadingItemShown()) add(ContentItem.PostTimeModel(""))
            addAll(snapshotItems)
        }

        val newList = mutableListOf<ContentItem>().apply {
            if (isLoadingItemShown()) add(ContentItem.PostTimeModel(""))
            addAll(data)
        }

        // snapshotItems footprint oldList
        snapshotItems.clear()
        data.forEach {
            if (it is ContentItem.PostDialogModel) {
                // Stores a copied dialog rather than the caller's instance, so the next diff
                // compares against this copy.
                snapshotItems.add(it.copy(studyDialog = it.studyDialog.copy()))
            } else {
                snapshotItems.add(it)
            }
        }

        val diffCallback = DiffCallback(oldList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // contentItems still holds the old list while the updates are dispatched; it is replaced
        // right after.
        diffResult.dispatchUpdatesTo(this)

        contentItems.clear()
        contentItems.addAll(data)
    }

    /**
     * Example: if dialogId 7 is the third item in contentItems, position 2 is notified with the
     * preview payload; an unknown id does nothing.
     */
    fun updateHtmlPreviews(dialogId: Int) {
        val position =
            contentItems.indexOfFirst { it is ContentItem.PostDialogModel && it.studyDialog.dialogId == dialogId }
        if (position < 0) {
            return
        }
        notifyItemChangedByContent(position, htmlPreviewPayload)
    }

    override fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The payload path refreshes only the preview views and skips a full rebind; holders that
        // are not OfficialTextViewHolder ignore it.
        if (payloads.contains(htmlPreviewPayload)) {
            (holder as? OfficialTextViewHolder)?.updateHtmlPreviews(
                (contentItems[position] as ContentItem.PostDialogModel).studyDialog.htmlPreviews
            )
        } else {
            // Without the preview payload, the row falls back to a full bind.
            onBindContentViewHolder(holder, position)
        }
    }

    /**
     * Adds vertical spacing: a wider gap above time labels and tight gaps between dialog rows.
     */
    internal class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view being removed reports a negative position, and it gets no offsets.
            val position = parent.getChildAdapterPosition(view)
                .takeIf { it >= 0 }
                ?: return

            // Reads the view type from the attached adapter, so any type other than the chat-time
            // one gets the dialog spacing.
            val viewType = parent.adapter!!.getItemViewType(position)

            if (viewType == VIEW_TYPE_CHAT_TIME) {
                // Example: a time label at position 0 gets 16dp above it, and one further down
                // gets 14dp; both get 6dp below.
                outRect.set(0, if (position == 0) 16.dp() else 14.dp(), 0, 6.dp())
            } else {
                outRect.set(0, if (position == 0) 16.dp() else 2.dp(), 0, 2.dp())
            }
        }
    }

    /**
     * Compares two ContentItem lists for DiffUtil: rows are matched by time text or by dialogId,
     * and different kinds never match.
     */
    class DiffCallback(
        private val oldItems: List<ContentItem>,
        private val newItems: List<ContentItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return when {
                oldItem is ContentItem.PostTimeModel && newItem is ContentItem.PostTimeModel -> oldItem.time == newItem.time
                // Dialogs keep their identity across updates through dialogId, so an edited dialog
                // is reported as changed and not as removed and inserted.
                oldItem is ContentItem.PostDialogModel && newItem is ContentItem.PostDialogModel -> oldItem.studyDialog.dialogId == newItem.studyDialog.dialogId
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return when {
                oldItem is ContentItem.PostTimeModel && newItem is ContentItem.PostTimeModel -> oldItem.time == newItem.time

                oldItem is ContentItem.PostDialogModel && newItem is ContentItem.PostDialogModel ->
                    with(oldItem) {
                        // htmlPreviews is not among the compared fields; those changes reach the
                        // row through updateHtmlPreviews.
                        studyDialog.contentType == newItem.studyDialog.contentType &&
                                studyDialog.description == newItem.studyDialog.description &&
                                studyDialog.picUrl == newItem.studyDialog.picUrl &&
                                studyDialog.ctaType == newItem.studyDialog.ctaType &&
                                studyDialog.ctaLink == newItem.studyDialog.ctaLink &&
                                studyDialog.ctaFileUrl == newItem.studyDialog.ctaFileUrl &&
                                studyDialog.enabled == newItem.studyDialog.enabled
                    }

                else -> false
            }
        }
    }

    internal companion object {
        /**
         * These ids are shared by the adapter and SpacingDecoration to tell time rows from dialog
         * rows.
         */
        private const val VIEW_TYPE_CHAT_TIME = 1
        private const val VIEW_TYPE_OFFICIAL_TEXT = 2
        private const val VIEW_TYPE_IMAGE = 3
    }
}
