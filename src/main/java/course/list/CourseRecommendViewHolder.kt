/*
 * Binds one course from a list UI model into a recommendation card with picture, title, rating,
 * instructor, lesson count, enroll price and a row of tag chips. bind pulls the course out of the
 * model and sets each view in turn, handing price and tags to two helpers. Tag chips are TextViews
 * created in code, added straight to the root ConstraintLayout and arranged by a Flow helper that
 * references them by ID. tagViews remembers the chips added by the previous bind, so a reused
 * holder can remove them before adding new ones.
 */
package course.list

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.getScreenWidth
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getColor
import app.ui3.getString
import app.ui3.setPictureSource
import co.drasalix.gallara.view.ContentPriceView
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import de.hdodenhof.circleimageview.CircleImageView

class CourseRecommendViewHolder(val parent: ViewGroup) : CourseViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_course_recommend, parent, false)) {

    private val tagViews: ArrayList<TextView> = arrayListOf()

    init {
        // Children are clipped to the root's outline, so the picture cannot draw past the shape of
        // the card background.
        itemView.findViewById<ConstraintLayout>(ViewIds.root).clipToOutline = true
    }

    override fun bind(data: CourseListUiModel) {
        // With no course the holder returns before touching any view, so views keep whatever the
        // previous bind set.
        val course = data.course ?: return
        val rootView = itemView
        rootView.findViewById<RatioImageView>(ViewIds.image).setPictureSource(course.picture, getScreenWidth())
        rootView.findViewById<TextView>(ViewIds.title).text = course.name
        // A rating of 0f is treated the same as a missing rating, so both hide the rating text.
        val showRating = (course.averageRate != null && course.averageRate != 0f)
        rootView.findViewById<TextView>(ViewIds.aveRating).visibleIfAndSetup(showRating) {
            it.text = course.averageRate.toString()
        }
        val instructorName = course.instructors?.firstOrNull()?.name
        // The dot separating rating from instructor appears only when both sides have something to
        // show.
        rootView.findViewById<CircleImageView>(ViewIds.aveRatingDot).visibleIf(showRating && !instructorName.isNullOrEmpty())
        rootView.findViewById<TextView>(ViewIds.instructorName).text = instructorName
        // The count is cut to an Int and picks a singular or plural suffix, e.g. 1 uses
        // course_details_title3_0 and 3 uses course_details_title3; a null count clears the text.
        rootView.findViewById<TextView>(ViewIds.lessonsAmount).text = course.lessonsAmount?.toInt()?.let { "$it ${getString(if (it == 1) StringResourceIds.course_details_title3_0 else StringResourceIds.course_details_title3)}" }
        // A null status becomes an empty string, so only the exact value "free" counts as free.
        bindEnrollPrice(rootView, course.checkoutCollection, course.enrollStatus ?: "")
        rootView.findViewById<Flow>(ViewIds.tagFlow).visibleIfAndSetup(!course.contentTags.isNullOrEmpty()) {
            updateTags(course.contentTags ?: listOf())
        }
    }

    /**
     * A free status wins over any checkout data; when neither case holds the price view is left
     * untouched.
     */
    private fun bindEnrollPrice(view: View, checkoutCollection: CheckoutCollection?, enrollStatus: String) {
        when {
            enrollStatus == "free" -> view.findViewById<ContentPriceView>(ViewIds.price).showFree()
            checkoutCollection != null -> view.findViewById<ContentPriceView>(ViewIds.price).bindPrice(checkoutCollection)
        }
    }

    /**
     * Chips wrap their content, stay on one line with an ellipsis at the end, and use 12sp text on
     * a rounded background.
     */
    private fun createTagView(text: String): TextView {
        return TextView(parent.context).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(8.dp(), 4.dp(), 8.dp(), 4.dp())
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(getColor(ColorRes2.text100))
            setBackgroundResource(DrawableIds.bg_text40_radius_4dp)
        }
    }

    /**
     * Chips from the last bind are removed from the root first, so a recycled card never shows
     * tags from another course.
     */
    private fun updateTags(tags: List<String>) {
        tagViews.forEach {
            itemView.findViewById<ConstraintLayout>(ViewIds.root).removeView(it)
        }
        tagViews.clear()
        tags.forEach {
            val view = createTagView(it).apply {
                // Flow tracks views only by ID, so each new chip needs its own generated ID.
                id = View.generateViewId()
            }
            tagViews.add(view)
            itemView.findViewById<ConstraintLayout>(ViewIds.root).addView(view)
        }

        // Flow lays the chips out in the same order as the tags list.
        itemView.findViewById<Flow>(ViewIds.tagFlow).referencedIds = tagViews.map { it.id }.toIntArray()
    }

}
