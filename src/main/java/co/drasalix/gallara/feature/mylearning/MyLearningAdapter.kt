/*
 * Feeds the My Learning list. setData copies the section models into items, getContentViewType
 * maps each model subtype to a view-type constant, and the create and bind methods pair each
 * constant with its holder, casting the item back to the matching subtype. The
 * recommend-live-lessons holder writes lesson changes back through updateRecommendLiveLessons and
 * gets drag notices as a payload instead of a full rebind. The nested decoration reads the same
 * view-type constants to space sections, so adding a type means touching the mapping, the holder
 * switch and the spacing rules together.
 */
package co.drasalix.gallara.feature.mylearning

import app.fennelix.BaseQuestionAdapter
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.live.LiveLesson
import app.content.ContentEmptyViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.datepicker.LoadMoreListener
import app.emptystate.QuestionListAdapter
import app.emptystate.QuestionViewHolder
import app.resources.LayoutIds

class MyLearningAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener
) : BaseQuestionAdapter<MyLearningUi>(recyclerView, listener) {

    /**
     * Content behind the adapter, replaced as a whole by setData and held as its own list, so
     * later changes to the list passed in do not show here.
     */
    private val items = mutableListOf<MyLearningUi>()
    /**
     * Passed to each QuestionViewHolder when it is created, so assigning it after holders exist
     * does not reach those holders.
     */
    var interactionListener: QuestionListAdapter.InteractionListener? = null

    // Payload that only tells the recommend live lessons holder about a drag, without a full rebind
    private val payloadRecycleViewDragging = "PAYLOAD_RECYCLE_VIEW_DRAGGING"

    override fun getContentItemCount(): Int = items.size

    override fun getContentViewType(position: Int): Int {
        // Out-of-range positions yield NO_POSITION (-1), which onCreateContentViewHolder sends to
        // its else branch like any unknown type.
        if (position < 0 || position >= items.size) return RecyclerView.NO_POSITION

        return when (items[position]) {
            is MyLearningUi.UpNextSectionUi -> VIEW_TYPE_UP_NEXT_SECTION
            is MyLearningUi.ContinueWatchUi -> VIEW_TYPE_CONTINUE_WATCH
            is MyLearningUi.MyScheduleUi -> VIEW_TYPE_MY_SCHEDULE
            is MyLearningUi.MyRegularClassUi -> VIEW_TYPE_MY_REGULAR_CLASS
            is MyLearningUi.RecommendLiveLessonsUi -> VIEW_TYPE_RECOMMEND_LIVE_LESSONS
            is MyLearningUi.MyCourseUi -> VIEW_TYPE_MY_COURSE
            is MyLearningUi.TabItemsUi -> VIEW_TYPE_TAB_ITEMS
            is MyLearningUi.TitleSectionUi -> VIEW_TYPE_TITLE_SECTION
            is MyLearningUi.QuestionData -> VIEW_TYPE_QUESTION
            is MyLearningUi.EmptyUi -> VIEW_TYPE_EMPTY
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch covers VIEW_TYPE_QUESTION and any other value, inflating the question
        // layout for them.
        return when (viewType) {
            VIEW_TYPE_UP_NEXT_SECTION -> UpNextViewHolder(parent)
            VIEW_TYPE_TAB_ITEMS -> MyLearningTabViewHolder(parent)
            VIEW_TYPE_CONTINUE_WATCH -> ContinueWatchesViewHolder(parent)
            VIEW_TYPE_MY_SCHEDULE -> MySchedulesViewHolder(parent)
            VIEW_TYPE_MY_REGULAR_CLASS -> MyLearningLiveTopicViewHolder(parent)
            VIEW_TYPE_MY_COURSE -> CourseViewHolder(parent)
            // The lambda lets the holder write its current lessons back into the model through
            // updateRecommendLiveLessons.
            VIEW_TYPE_RECOMMEND_LIVE_LESSONS -> RecommendLiveLessonViewHolder(
                parent,
                { updateRecommendLiveLessons(it) },
            )
            VIEW_TYPE_TITLE_SECTION -> MyLearningSectionViewHolder(parent)
            VIEW_TYPE_EMPTY -> ContentEmptyViewHolder(parent)
            else -> QuestionViewHolder(
                parent.inflate(LayoutIds.holder_question_view_2),
                interactionListener
            )
        }
    }

    /**
     * Dispatches on holder class; each cast assumes the item at this position still has the
     * subtype that chose the holder's view type, and throws ClassCastException otherwise.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UpNextViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.UpNextSectionUi)
            }
            is MyLearningTabViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.TabItemsUi)
            }
            is ContinueWatchesViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.ContinueWatchUi)
            }
            is MySchedulesViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.MyScheduleUi)
            }
            is MyLearningLiveTopicViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.MyRegularClassUi)
            }
            is CourseViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.MyCourseUi)
            }
            is RecommendLiveLessonViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.RecommendLiveLessonsUi)
            }
            is MyLearningSectionViewHolder -> {
                holder.bindData(items[position] as MyLearningUi.TitleSectionUi)
            }
            is QuestionViewHolder -> {
                val question = (items[position] as MyLearningUi.QuestionData).question
                holder.bindData(question)
                holder.applyHighlight(question.id)
            }
            is ContentEmptyViewHolder -> {
                holder.bindData((items[position] as MyLearningUi.EmptyUi).contentEmptyUi)
            }
        }
    }

    override fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A drag payload goes only to the holder's drag hook and other holder types ignore it; an
        // empty payload list or any other payload falls back to the full bind.
        if (payloads.contains(payloadRecycleViewDragging)) {
            (holder as? RecommendLiveLessonViewHolder)?.onRecyclerViewDragging()
        } else {
            onBindContentViewHolder(holder, position)
        }
    }

    override fun setData(data: List<MyLearningUi>) {
        // The base adapter receives the data first; items is then cleared and refilled, and
        // notifyDataSetChanged rebinds every row without diffing.
        super.setData(data)
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Index in items of the first up-next section, or -1 when there is none.
     */
    fun findUpNextSectionPos(): Int {
        return items.indexOfFirst { it is MyLearningUi.UpNextSectionUi }
    }

    /**
     * The parameter items shadows the field, hence this.items. Only the first
     * RecommendLiveLessonsUi is updated and no notify is sent, so the change appears on that row's
     * next bind.
     */
    private fun updateRecommendLiveLessons(items: List<LiveLesson>) {
        val recommendLiveLessonsUi = this.items.filterIsInstance<MyLearningUi.RecommendLiveLessonsUi>()
        recommendLiveLessonsUi.firstOrNull()?.liveLessons = items
    }

    fun onRecyclerViewDragging() {
        // indexOfFirst returns -1 when the row is absent, which equals NO_POSITION, so no
        // notification is sent. Otherwise the payload routes to the payload overload above.
        val index = items.indexOfFirst { it is MyLearningUi.RecommendLiveLessonsUi }
        if (index == RecyclerView.NO_POSITION) return
        notifyItemChanged(index, payloadRecycleViewDragging)
    }

    companion object {
        const val VIEW_TYPE_UP_NEXT_SECTION = 1
        const val VIEW_TYPE_TAB_ITEMS = 2
        const val VIEW_TYPE_CONTINUE_WATCH = 3
        const val VIEW_TYPE_MY_SCHEDULE = 4
        const val VIEW_TYPE_MY_REGULAR_CLASS = 5
        const val VIEW_TYPE_MY_COURSE = 6
        const val VIEW_TYPE_RECOMMEND_LIVE_LESSONS = 7
        const val VIEW_TYPE_TITLE_SECTION = 8
        const val VIEW_TYPE_QUESTION = 9
        const val VIEW_TYPE_EMPTY = 10
    }

    /**
     * Offsets depend on the row's view type, the previous row's type and whether the row is last,
     * with the same horizontal padding on both sides.
     */
    class MyLearningItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter ?: return
            val position = parent.getChildAdapterPosition(view)

            var topPadding = 0
            var bottomPadding = 0
            var horizontalPadding = 0

            val currentViewType = adapter.getItemViewType(position)
            val previousPosition = position - 1
            when (currentViewType) {
                VIEW_TYPE_TITLE_SECTION -> {
                    horizontalPadding = 16.dp()
                    // A title at the very top gets 24dp above it. Directly under a tab row it gets
                    // 0, since the tab row already leaves 24dp below itself. After anything else
                    // it gets 24dp again.
                    topPadding = if (previousPosition < 0) {
                        24.dp()
                    } else {
                        when (adapter.getItemViewType(previousPosition)) {
                            VIEW_TYPE_TAB_ITEMS -> 0
                            else -> 24.dp()
                        }
                    }
                    bottomPadding = 12.dp()
                }
                VIEW_TYPE_TAB_ITEMS -> {
                    horizontalPadding = 16.dp()
                    topPadding = 16.dp()
                    bottomPadding = 24.dp()
                }
                VIEW_TYPE_RECOMMEND_LIVE_LESSONS -> {
                    // Only a recommend row directly after a title gets 16dp on top; otherwise it
                    // sits flush.
                    topPadding = if (previousPosition >= 0
                        && adapter.getItemViewType(previousPosition) == VIEW_TYPE_TITLE_SECTION
                    ) {
                        16.dp()
                    } else {
                        0
                    }
                }
                VIEW_TYPE_CONTINUE_WATCH,
                VIEW_TYPE_MY_SCHEDULE,
                -> {
                    topPadding = 12.dp()
                }
                VIEW_TYPE_MY_REGULAR_CLASS,
                VIEW_TYPE_MY_COURSE,
                -> {
                    horizontalPadding = 16.dp()
                    topPadding = 12.dp()
                }
            }
            // The last row always ends with 24dp below it, overriding the title's 12dp. For
            // example, a trailing course row gets 12dp on top and 24dp below.
            if (position == adapter.itemCount - 1) {
                bottomPadding = 24.dp()
            }
            outRect.set(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
        }
    }
}
