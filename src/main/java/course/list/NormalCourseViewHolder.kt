/*
 * Binds a regular course row: picture, name, rating, first instructor, lesson count and price.
 * Whether the rating and its dot are visible depends on the data, and the price is set through
 * bindPrice.
 */
package course.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.setPictureSource

import co.drasalix.gallara.view.ContentPriceView
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

import de.hdodenhof.circleimageview.CircleImageView

class NormalCourseViewHolder(parent: ViewGroup) :
    CourseViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_course_normal, parent, false)) {

    private fun bindPrice(itemView: View, checkoutCollection: CheckoutCollection?, enrollStatus: String) {
        // A "free" enroll status wins over any checkout data; when neither applies, the price view
        // is not touched.
        if (enrollStatus == "free") {
            itemView.findViewById<ContentPriceView>(ViewIds.price).showFree()
        } else if (checkoutCollection != null) {
            itemView.findViewById<ContentPriceView>(ViewIds.price).bindPrice(checkoutCollection)
        }
    }

    override fun bind(data: CourseListUiModel) {
        val course = data.course ?: return
        itemView.findViewById<RatioImageView>(ViewIds.image).setPictureSource(course.picture, dp(100))

        itemView.findViewById<TextView>(ViewIds.title).text = course.name

        val averageRate = course.averageRate
        // Rating shows only when present and non-zero: 4.5 shows, while 0 or null hides it.
        val isRateVisible = averageRate != null && course.averageRate != 0f
        itemView.findViewById<TextView>(ViewIds.aveRating).visibleIfAndSetup(isRateVisible) {
            it.text = course.averageRate.toString()
        }

        val instructorName = course.instructors?.firstOrNull()?.name
        // The dot appears only when the rating is shown and the first instructor has a non-empty
        // name.
        itemView.findViewById<CircleImageView>(ViewIds.aveRatingDot).visibleIf(isRateVisible && instructorName.isNullOrEmpty().not())
        itemView.findViewById<TextView>(ViewIds.instructorName).text = instructorName

        // The count is truncated to Int and takes the singular string for exactly 1: 1 gives "1 "
        // plus course_details_title3_0, and 3 gives "3 " plus course_details_title3. A null count
        // clears the text.
        itemView.findViewById<TextView>(ViewIds.lessonsAmount).text = course.lessonsAmount?.toInt()?.let { size ->
            "$size " + getString(if (size == 1) StringResourceIds.course_details_title3_0 else StringResourceIds.course_details_title3)
        }

        // A null enroll status becomes empty, so it falls through to the checkout branch.
        bindPrice(itemView, course.checkoutCollection, course.enrollStatus.orEmpty())
    }
}
