/*
 * Shows a list of detail rows in a RecyclerView, where each row model maps to one view type, and
 * that view type picks the view holder class that draws it. setData replaces the whole list and
 * redraws every row. getItemViewType turns a row model into a view type, and onCreateViewHolder
 * turns that view type into a holder class. onBindViewHolder then casts the row back to the model
 * that holder expects. SpacingDecoration calls the same getItemViewType on this adapter to choose
 * padding from the type of a row and of the row just before it.
 */
package app.livechat

import app.livechat.ContentViewHolder as LiveContentViewHolder
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp

class TopicAdapter(
    val coroutineScope: LifecycleCoroutineScope
):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type codes shared by the adapter and SpacingDecoration; a code must map to the same
     * holder in onCreateViewHolder as its model does in getItemViewType.
     */
    companion object {
        const val VIEW_TYPE_TOPIC_INFO = 1
        const val VIEW_TYPE_SECTION_TITLE = 2
        const val VIEW_TYPE_INTRODUCTION = 4
        const val VIEW_TYPE_AUTHOR = 5
        const val VIEW_TYPE_FAQ = 6
        const val VIEW_TYPE_CONTENT = 7
        const val VIEW_TYPE_SYLLABUS = 9
        const val VIEW_TYPE_FEATURED_REVIEW = 10
    }

    /**
     * The adapter owns this list and changes it only through setData.
     */
    private val items: MutableList<DetailUiModel> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * Each model subtype maps to exactly one code, so a holder made for that code always gets a
     * matching model in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]){
            is DetailUiModel.TopicInfoUi -> VIEW_TYPE_TOPIC_INFO
            is DetailUiModel.SectionTitleUi -> VIEW_TYPE_SECTION_TITLE
            is DetailUiModel.IntroductionUi -> VIEW_TYPE_INTRODUCTION
            is DetailUiModel.SyllabusUi -> VIEW_TYPE_SYLLABUS
            is DetailUiModel.InstructorUi -> VIEW_TYPE_AUTHOR
            is DetailUiModel.FaqUi -> VIEW_TYPE_FAQ
            is DetailUiModel.ContentUi -> VIEW_TYPE_CONTENT
            is DetailUiModel.FeaturedReviewUi -> VIEW_TYPE_FEATURED_REVIEW
        }
    }

    /**
     * Returns -1 when no TopicInfoUi row is present, for example before setData or after an empty
     * list.
     */
    fun getTopicInfoPosition(): Int{
        return items.indexOfFirst {
            it is DetailUiModel.TopicInfoUi
        }
    }

    /**
     * Returns the first FeaturedReviewUi row, or -1 when there is none.
     */
    fun getFeaturedReviewPosition(): Int{
        return items.indexOfFirst {
            it is DetailUiModel.FeaturedReviewUi
        }
    }

    /**
     * The holder class follows from the view type of this position, so each cast holds as long as
     * getItemViewType and onCreateViewHolder agree; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveTopicInfoViewHolder){
            holder.bindData(items[position] as DetailUiModel.TopicInfoUi)
        } else if (holder is LiveHomeSectionViewHolder){
            holder.bindData(items[position] as DetailUiModel.SectionTitleUi)
        } else if (holder is IntroductionViewHolder){
            holder.bindData(items[position] as DetailUiModel.IntroductionUi)
        } else if (holder is TopicSyllabusViewHolder){
            holder.bindData(items[position] as DetailUiModel.SyllabusUi)
        } else if (holder is AuthorViewHolder){
            holder.bindData(items[position] as DetailUiModel.InstructorUi)
        } else if (holder is FaqViewHolder){
            holder.bindData(items[position] as DetailUiModel.FaqUi)
        } else if (holder is LiveContentViewHolder){
            holder.bindData(items[position] as DetailUiModel.ContentUi)
        } else if (holder is FeaturedReviewViewHolder){
            holder.bindData(items[position] as DetailUiModel.FeaturedReviewUi)
        }
    }

    /**
     * Any code not listed, including VIEW_TYPE_FEATURED_REVIEW, falls through to
     * FeaturedReviewViewHolder. Only IntroductionViewHolder receives the coroutine scope.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIEW_TYPE_TOPIC_INFO -> LiveTopicInfoViewHolder(parent)
            VIEW_TYPE_SECTION_TITLE -> LiveHomeSectionViewHolder(parent)
            VIEW_TYPE_INTRODUCTION -> IntroductionViewHolder(parent, coroutineScope)
            VIEW_TYPE_SYLLABUS -> TopicSyllabusViewHolder(parent)
            VIEW_TYPE_AUTHOR -> AuthorViewHolder(parent)
            VIEW_TYPE_FAQ -> FaqViewHolder(parent)
            VIEW_TYPE_CONTENT -> LiveContentViewHolder(parent)
            else -> FeaturedReviewViewHolder(parent)
        }
    }

    /**
     * Copies the rows rather than keeping the caller's list, so later changes to that list do not
     * reach the adapter.
     */
    fun setData(data: List<DetailUiModel>){
        items.clear()
        items.addAll(data)

        // Refreshes every row, because no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    /**
     * Gives every row 16dp of padding on the left and right, and sets top and bottom padding by
     * row type.
     */
    class SpacingDecoration(
        val isSubscribed: Boolean
    ): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)

            // A view whose adapter position is unknown (NO_POSITION, which is -1) gets no offsets.
            if (pos < 0){
                return
            }

            val adapter = parent.adapter!!

            val hSpace = dp(16)
            var vTopSpace = 0
            var vBottomSpace = 0

            // The first row has no row before it, so checks that depend on the previous row never
            // match it.
            val previousItemType = if (pos > 0){
                adapter.getItemViewType(pos - 1)
            } else {
                null
            }

            when (adapter.getItemViewType(pos)){
                VIEW_TYPE_SECTION_TITLE -> {
                    vTopSpace = dp(32)
                    vBottomSpace = dp(16)
                }
                // Example: an author row right after an introduction row gets 16dp above and 4dp
                // below, while after any other row it gets 0dp above.
                VIEW_TYPE_AUTHOR -> {
                    if (previousItemType != null){
                        if (previousItemType == VIEW_TYPE_INTRODUCTION){
                            vTopSpace = dp(16)
                        }
                    }

                    vBottomSpace = dp(4)
                }
                VIEW_TYPE_FAQ -> {
                    vBottomSpace = dp(24)
                }
                // A content row gets 8dp above only when it follows an introduction row.
                VIEW_TYPE_CONTENT -> {
                    if (previousItemType != null){
                        if (previousItemType == VIEW_TYPE_INTRODUCTION){
                            vTopSpace = dp(8)
                        }
                    }
                }
                VIEW_TYPE_FEATURED_REVIEW -> {
                    vTopSpace = dp(30)
                }
            }

            // Leaves room below the last item when not subscribed
            if (pos == adapter.itemCount-1){
                // This replaces whatever bottom space the row type set. A last FAQ row, for
                // example, gets 72dp below instead of 24dp.
                if (!isSubscribed){
                    vBottomSpace = dp(72)
                }
            }

            outRect.set(
                hSpace,
                vTopSpace,
                hSpace,
                vBottomSpace
            )
        }
    }
}
