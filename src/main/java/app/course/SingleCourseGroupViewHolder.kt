/*
 * Fills one course card: section title, picture, up to three tags, name, first instructor, lesson
 * count, rating and price. The PriceTagViewHolder base receives this layout's price view, root
 * layout and tag flow through the overrides. Tags and price are drawn through the base's setTags
 * and bindPrice.
 */
package app.course

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.getScreenWidth
import app.content.HomeSectionUi.SingleCourseGroupUi
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.setPictureSource
import co.drasalix.gallara.view.ContentPriceView
import co.gallara.datamodel.model.course.Course
import kotlinx.android.synthetic.main.item_watch_dashboard_single_course_group.view.*

class SingleCourseGroupViewHolder(parent: ViewGroup) : PriceTagViewHolder<SingleCourseGroupUi>(parent, LayoutIds.item_watch_dashboard_single_course_group) {

    // These three overrides hand the base class the views from this layout that it works on.
    override fun getPriceView(itemView: View): ContentPriceView {
        return itemView.price
    }

    override fun getRootConstraintLayout(itemView: View): ConstraintLayout {
        return itemView.root
    }

    override fun getTagFlowView(itemView: View): Flow {
        return itemView.tagFlow
    }

    private fun handleCourseClick(data: SingleCourseGroupUi, course: Course, view: View) {
        if (adapterPosition != -1) {
            // The action is nullable, so a card without one ignores taps.
            data.courseClickAction?.invoke(course)
        }
    }

    override fun bindData(data: SingleCourseGroupUi) {
        val course = data.course

        itemView.root.apply {
            // Children are clipped to the root's outline, such as rounded background corners.
            clipToOutline = true
            setOnClickListener { handleCourseClick(data, course, it) }
        }

        itemView.sectionTitle.text = data.leadGroupName

        itemView.image.setPictureSource(course.picture, getScreenWidth(), 0)

        // The flow is hidden when the tags are null or empty; for example, five tags show only the
        // first three.
        itemView.tagFlow.visibleIf(course.contentTags.isNullOrEmpty().not())
        course.contentTags?.let {
            if (it.isNotEmpty()) {
                // Shows at most three tags
                setTags(it.take(3))
            }
        }

        itemView.title.text = course.name

        val instructorName: String? = course.instructors?.firstOrNull()?.name
        itemView.instructorName.text = instructorName

        // The count is truncated to an Int. A value of 1 uses the _0 string resource and every
        // other count uses the other one, so 12.0 gives "12 " followed by that string. A null
        // count sets null text.
        itemView.findViewById<TextView>(ViewIds.lessonsAmount).text = course.lessonsAmount?.toInt()?.let {
            "$it ${if (it == 1) getString(StringResourceIds.course_details_title3_0) else getString(StringResourceIds.course_details_title3)}"
        }

        // A rating of 0f counts as no rating.
        val hasAverageRate: Boolean = course.averageRate != null && course.averageRate != 0f

        itemView.aveRating.visibleIfAndSetup(hasAverageRate) { it.text = course.averageRate.toString() }
        // The separator dot only appears when both a rating and a non-empty instructor name are
        // shown.
        itemView.aveRatingDot.visibleIf(hasAverageRate && !instructorName.isNullOrEmpty())

        bindPrice(course.checkoutCollection, course.plan, course.enrollStatus)
    }
}
