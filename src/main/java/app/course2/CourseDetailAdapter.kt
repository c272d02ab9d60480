/*
 * Renders a course detail page as one RecyclerView list of CourseDetailUiState entries, each shown
 * by its own view holder type. setData replaces the whole list. getItemViewType turns each entry's
 * subtype into a VIEW_TYPE constant, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the entry back by holder type, so those three mappings must stay in step.
 * The nested SpacingItemDecoration reads the same constants from the attached adapter to set
 * margins for each row.
 */
package app.course2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp
import course.detail.ui.CourseDetailUiState

class CourseDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every adapter position; only setData changes it.
     */
    private val items = mutableListOf<CourseDetailUiState>()

    /**
     * Returns the index of the first course intro info entry, or -1 when there is none, for
     * example before setData has run.
     */
    fun getCourseInfoPosition(): Int {
        return items.indexOfFirst { it is CourseDetailUiState.CourseIntroOverviewInfoUi }
    }

    /**
     * Same lookup as getCourseInfoPosition, for the featured review entry; -1 when it is absent.
     */
    fun getFeaturedReviewPosition(): Int {
        return items.indexOfFirst { it is CourseDetailUiState.FeaturedReviewUi }
    }

    override fun getItemCount() = items.size

    /**
     * Any subtype not listed here gets -1, which matches no VIEW_TYPE constant.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is CourseDetailUiState.CourseIntroOverviewInfoUi -> VIEW_TYPE_COURSE_INFO
        is CourseDetailUiState.SectionTitleUi -> VIEW_TYPE_SECTION_TITLE
        is CourseDetailUiState.CourseIntroOverviewContentUi -> VIEW_TYPE_COURSE_CONTENT
        is CourseDetailUiState.DetailUi -> VIEW_TYPE_COURSE_DETAIL
        is CourseDetailUiState.TutorUi -> VIEW_TYPE_TUTOR
        is CourseDetailUiState.FaqUi -> VIEW_TYPE_FAQ
        is CourseDetailUiState.ContactUsUi -> VIEW_TYPE_CONTACT_US
        is CourseDetailUiState.RelatedCoursesUi -> VIEW_TYPE_RELATIVE_COURSES
        is CourseDetailUiState.FeaturedReviewUi -> VIEW_TYPE_FEATURED_REVIEW
        else -> -1
    }

    /**
     * Any view type without its own branch, including -1, gets the related courses holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_COURSE_INFO -> CourseIntroInfoViewHolder(parent)
        VIEW_TYPE_SECTION_TITLE -> CourseIntroSectionViewHolder(parent)
        VIEW_TYPE_COURSE_CONTENT -> ContentViewHolder(parent)
        VIEW_TYPE_COURSE_DETAIL -> CourseDetailViewHolder(parent)
        VIEW_TYPE_TUTOR -> CourseTutorViewHolder(parent)
        VIEW_TYPE_FAQ -> CourseFaqViewHolder(parent)
        VIEW_TYPE_CONTACT_US -> ContactUsViewHolder(parent)
        VIEW_TYPE_FEATURED_REVIEW -> FeaturedReviewViewHolder(parent)
        VIEW_TYPE_RELATIVE_COURSES -> RelativeCoursesViewHolder(parent)
        else -> RelativeCoursesViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView reuses a holder only for rows of the same view type, so each cast holds as
        // long as getItemViewType and onCreateViewHolder pair subtypes and holders the same way.
        when (holder) {
            is CourseIntroInfoViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.CourseIntroOverviewInfoUi)
            }
            is CourseIntroSectionViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.SectionTitleUi)
            }
            is ContentViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.CourseIntroOverviewContentUi)
            }
            is CourseDetailViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.DetailUi)
            }
            is CourseTutorViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.TutorUi)
            }
            is CourseFaqViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.FaqUi)
            }
            is ContactUsViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.ContactUsUi)
            }
            is RelativeCoursesViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.RelatedCoursesUi)
            }
            is FeaturedReviewViewHolder -> {
                holder.bindData(items[position] as CourseDetailUiState.FeaturedReviewUi)
            }
        }
    }

    /**
     * The caller's entries are copied into items, so later changes to the passed list are not seen
     * until the next setData. notifyDataSetChanged rebinds every row with no per-item change
     * animation.
     */
    fun setData(data: List<CourseDetailUiState>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    companion object {
        const val VIEW_TYPE_COURSE_INFO = 1
        const val VIEW_TYPE_SECTION_TITLE = 2
        const val VIEW_TYPE_COURSE_CONTENT = 3
        const val VIEW_TYPE_COURSE_DETAIL = 4
        const val VIEW_TYPE_TUTOR = 5
        const val VIEW_TYPE_FAQ = 6
        const val VIEW_TYPE_CONTACT_US = 7
        const val VIEW_TYPE_RELATIVE_COURSES = 8
        const val VIEW_TYPE_FEATURED_REVIEW = 9
    }

    /**
     * Chooses margins from the current row's view type and the next row's, and gives the last row
     * extra bottom space.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view no longer
            // tied to an adapter item, for example during removal, and such a view gets no
            // offsets.
            val position = parent.getChildAdapterPosition(view)
            if (position < 0) {
                return
            }

            // Requires an attached adapter, and the view type values are compared against this
            // adapter's constants.
            val adapter = parent.adapter!!

            val currentViewType = adapter.getItemViewType(position)

            val horizontalSpacing: Int = 16.dp()

            var left: Int = horizontalSpacing
            var right: Int = horizontalSpacing
            var top = 0
            var bottom = 0

            val lastPosition = adapter.itemCount - 1
            // Null for the last row, so the content and tutor checks below add no gap under it.
            val nextViewType = if (position + 1 < adapter.itemCount) {
                adapter.getItemViewType(position + 1)
            } else null

            when (currentViewType) {
                VIEW_TYPE_COURSE_INFO -> {
                    top = 24.dp()
                }
                VIEW_TYPE_SECTION_TITLE -> {
                    top = 32.dp()
                    bottom = 12.dp()
                }
                VIEW_TYPE_COURSE_CONTENT -> {
                    // Spacing is added only between two consecutive content rows. For content,
                    // content, section title, the first content row gets 24dp below it and the
                    // second gets 0.
                    if (nextViewType != null && nextViewType == VIEW_TYPE_COURSE_CONTENT) {
                        bottom = 24.dp()
                    }
                }
                VIEW_TYPE_FEATURED_REVIEW -> {
                    top = 32.dp()
                }
                VIEW_TYPE_TUTOR -> {
                    // Tutor rows are spaced the same way, only when another tutor row follows.
                    if (nextViewType != null && nextViewType == VIEW_TYPE_TUTOR) {
                        bottom = 16.dp()
                    }
                }
                VIEW_TYPE_FAQ -> {
                    bottom = 24.dp()
                }
                VIEW_TYPE_RELATIVE_COURSES -> {
                    // Related courses span the full width
                    left = 0
                    right = 0
                }
            }

            // Replaces any bottom value chosen above; for example, a final FAQ row gets 72dp
            // instead of 24dp.
            if (position == lastPosition) {
                bottom = 72.dp()
            }

            outRect.set(left, top, right, bottom)
        }
    }
}
