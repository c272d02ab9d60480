/*
 * Holds a local list of HomeSectionUi items and maps each sealed subtype to one of the view-type
 * constants. It creates and binds holders for eight of those types by casting the item at the
 * bound position to the subtype that its holder expects. setData replaces the base data and the
 * local list, then redraws the whole list. The nested decoration reads each child's view type from
 * the adapter and applies fixed dp offsets for known types. Other types are handed to a subclass
 * hook, and the introduction, first-item and last-item adjustments run after that hook and so
 * override it.
 */
package app.content

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import adapter.BasePaginationAdapter
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.LoadMoreListener
import app.ui2.dp
import kotlin.math.max

/**
 * The regular class, upcoming lessons, course group and single course group types have no case in
 * onCreateContentViewHolder, so they fall through to the base onCreateViewHolder.
 */
abstract class SectionAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener,
    private val lifecycleScope: LifecycleCoroutineScope
) : BasePaginationAdapter<HomeSectionUi>(recyclerView, listener) {

    /**
     * These ids are shared by the adapter and ItemSpacingDecoration, so changing a value also
     * changes which spacing rule an item gets.
     */
    companion object {
        const val VIEW_TYPE_SECTION_TITLE = 1

        const val VIEW_TYPE_REGULAR_CLASS = 2

        const val VIEW_TYPE_UPCOMING_LESSONS = 3

        const val VIEW_TYPE_HIGHLIGHTS = 4

        const val VIEW_TYPE_HIGHLIGHT_CLASS = 5

        const val VIEW_TYPE_INSTRUCTORS = 6

        const val VIEW_TYPE_BANNERS = 7

        const val VIEW_TYPE_INTRODUCTION = 8

        const val VIEW_TYPE_EMPTY = 9

        const val VIEW_TYPE_COURSE_GROUP = 10

        const val VIEW_TYPE_SINGLE_COURSE_GROUP = 11

        const val VIEW_TYPE_CONTACT = 12

    }

    /**
     * This list is filled only by setData, and its indices are the content positions that the base
     * class passes in.
     */
    private val items = mutableListOf<HomeSectionUi>()

    override fun getContentItemCount() = items.size

    /**
     * A negative position returns INVALID_TYPE instead of indexing the list. Because the when is
     * used as an expression without an else branch, a new HomeSectionUi subtype will not compile
     * until it gets a branch here.
     */
    override fun getContentViewType(position: Int)
        = if (position < 0) RecyclerView.INVALID_TYPE
        else when (items[position]) {
            is HomeSectionUi.SectionUi -> VIEW_TYPE_SECTION_TITLE
            is HomeSectionUi.RegularClassUi -> VIEW_TYPE_REGULAR_CLASS
            is HomeSectionUi.UpcomingLessonsUi -> VIEW_TYPE_UPCOMING_LESSONS
            is HomeSectionUi.HighlightsSectionUi -> VIEW_TYPE_HIGHLIGHTS
            is HomeSectionUi.HighlightClass -> VIEW_TYPE_HIGHLIGHT_CLASS
            is HomeSectionUi.InstructorsUi -> VIEW_TYPE_INSTRUCTORS
            is HomeSectionUi.BannersSectionUi -> VIEW_TYPE_BANNERS
            is HomeSectionUi.IntroductionSectionUi -> VIEW_TYPE_INTRODUCTION
            is HomeSectionUi.EmptyUi -> VIEW_TYPE_EMPTY
            is HomeSectionUi.CourseGroupUi -> VIEW_TYPE_COURSE_GROUP
            is HomeSectionUi.SingleCourseGroupUi -> VIEW_TYPE_SINGLE_COURSE_GROUP
            is HomeSectionUi.ContactUi -> VIEW_TYPE_CONTACT
        }

    /**
     * This returns the live mutable list rather than a copy, so a subclass that edits it must
     * notify the adapter itself.
     */
    protected fun getDataList() = items

    /**
     * Each cast is correct only while the view type for the position matches the holder class.
     * Holders of any other class are left unbound by this method.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentDashboardSectionViewHolder -> holder.apply {
                bindData(items[position] as HomeSectionUi.SectionUi)
            }
            is HighlightsSectionViewHolder -> holder.apply {
                bindData(items[position] as HomeSectionUi.HighlightsSectionUi)
            }
            is HighlightClassViewHolder -> holder.apply {
                bindData(items[position] as HomeSectionUi.HighlightClass)
            }
            is InstructorsSectionViewHolder -> holder.apply {
                bindData(items[position] as HomeSectionUi.InstructorsUi)
            }
            is BannerSectionViewHolder -> holder.apply {
                bindData(items[position] as HomeSectionUi.BannersSectionUi)
            }
            is IntroductionSectionViewHolder -> holder.apply {
                bindData(items[position] as HomeSectionUi.IntroductionSectionUi)
            }
            is ContactViewHolder -> holder.apply {
                bindData(items[position] as HomeSectionUi.ContactUi)
            }
            is ContentEmptyViewHolder -> holder.apply {
                // The empty view is centred only when it is the sole item. A single EmptyUi gives
                // true, while a title followed by an EmptyUi gives false.
                isCenter = items.size == 1
                bindData((items[position] as HomeSectionUi.EmptyUi).contentEmptyUi)
            }
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SECTION_TITLE -> ContentDashboardSectionViewHolder(parent)

            VIEW_TYPE_HIGHLIGHTS -> HighlightsSectionViewHolder(parent)

            VIEW_TYPE_HIGHLIGHT_CLASS -> HighlightClassViewHolder(parent)

            VIEW_TYPE_INSTRUCTORS -> InstructorsSectionViewHolder(parent)

            VIEW_TYPE_BANNERS -> BannerSectionViewHolder(parent, lifecycleScope)

            VIEW_TYPE_INTRODUCTION -> IntroductionSectionViewHolder(parent)

            VIEW_TYPE_CONTACT -> ContactViewHolder(parent)

            VIEW_TYPE_EMPTY -> ContentEmptyViewHolder(parent)

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The base class receives the data first, then the local copy is rebuilt and every row is
     * redrawn with no diffing.
     */
    override fun setData(data: List<HomeSectionUi>) {
        super.setData(data)
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Subclasses add spacing for view types that this class does not handle, using the protected
     * setters.
     */
    abstract class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        private var left = 0
        private var top = 0
        private var right = 0
        private var bottom = 0

        /**
         * The position is kept in a field that is reused across calls, so it only describes the
         * child currently being measured.
         */
        private var position = -1

        /**
         * This is assigned on each getItemOffsets call before the subclass hook runs, so
         * subclasses can rely on it inside getItemViewTypeOffsets.
         */
        protected lateinit var adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>

        private fun resetOffsets() {
            left = 0
            top = 0
            right = 0
            bottom = 0
        }

        protected fun setLeft(value: Int) {
            left = value
        }

        protected fun setTop(value: Int) {
            top = value
        }

        protected fun setRight(value: Int) {
            right = value
        }

        protected fun setBottom(value: Int) {
            bottom = value
        }

        /**
         * This is called only for view types without a built-in rule, with all four offsets
         * already reset to zero.
         */
        abstract fun getItemViewTypeOffsets(viewType: Int, position: Int, parent: RecyclerView)

        @Suppress("UNCHECKED_CAST")
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view that is being removed or has no adapter position yields a negative value, and
            // outRect is then left untouched.
            position = parent.getChildAdapterPosition(view)
            if (position < 0) {
                return
            }

            adapter = parent.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // The offset fields persist between children, so without this reset one item's spacing
            // would leak into the next.
            resetOffsets()

            when (adapter.getItemViewType(position)) {
                VIEW_TYPE_SECTION_TITLE -> {
                    top = dp(40)
                    left = dp(16)
                    right = dp(16)
                }

                VIEW_TYPE_HIGHLIGHTS -> {
                    top = dp(30)
                }

                VIEW_TYPE_HIGHLIGHT_CLASS -> {
                    left = dp(16)
                    right = dp(16)
                    bottom = dp(16)
                }

                VIEW_TYPE_INSTRUCTORS -> {
                    top = dp(16)
                }

                VIEW_TYPE_BANNERS -> {
                    top = dp(32)
                }

                VIEW_TYPE_INTRODUCTION -> {
                    left = dp(16)
                    top = dp(24)
                    right = dp(16)
                }

                VIEW_TYPE_EMPTY -> {
                    bottom = dp(16)
                }

                else -> {
                    val viewType = adapter.getItemViewType(position)
                    getItemViewTypeOffsets(viewType, position, parent)
                }
            }

            // An item right after an introduction section gets less top spacing, never below zero
            val previousPosition = position - 1
            // With the 24dp reduction, a section title drops from 40dp to 16dp, highlights drop
            // from 30dp to 6dp, and an empty item stays at 0dp because of the max.
            if (previousPosition >= 0) {
                if (adapter.getItemViewType(previousPosition) == VIEW_TYPE_INTRODUCTION) {
                    top = max(0, top - dp(24))
                }
            }

            // These checks run last and override every earlier rule, including the subclass hook.
            // A list with one item gets a top of 16dp and a bottom of 24dp.
            if (position == 0) {
                top = dp(16)
            }
            if (position == (adapter.itemCount - 1)) {
                bottom = dp(24)
            }

            outRect.set(left, top, right, bottom)
        }

    }
}
