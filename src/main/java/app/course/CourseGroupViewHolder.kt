/*
 * Binds one Course into a card inflated from item_course_dashboard_course_group. The overrides
 * hand PriceTagViewHolder the card's root, its tag flow and its price view. bindData fills in the
 * image, tags, title, rating, instructor name and lesson count, then passes price display to
 * bindPrice.
 */
package app.course

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.setPictureSource
import co.drasalix.gallara.view.ContentPriceView
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.course.Course
import de.hdodenhof.circleimageview.CircleImageView

class CourseGroupViewHolder(
    parent: ViewGroup
) : PriceTagViewHolder<Course>(parent, R.layout.item_course_dashboard_course_group) {

    override fun getRootConstraintLayout(itemView: View): ConstraintLayout =
        itemView.findViewById(R.id.root)

    override fun getTagFlowView(itemView: View): Flow =
        itemView.findViewById(R.id.tagFlow)

    override fun getPriceView(itemView: View): ContentPriceView =
        itemView.findViewById(R.id.price)

    override fun bindData(data: Course) {
        itemView.apply {
            // Clips the card's children to the outline of the root view.
            findViewById<ConstraintLayout>(R.id.root).clipToOutline = true

            // image view
            findViewById<RatioImageView>(R.id.image).setPictureSource(data.picture, dp(240))

            // tag view
            findViewById<Flow>(R.id.tagFlow).visibleIf(!data.contentTags.isNullOrEmpty())
            // Tags are set only when the list is non-empty. Otherwise the flow is hidden and
            // setTags is skipped.
            data.contentTags.takeUnless { it.isNullOrEmpty() }?.let { setTags(it) }

            // others
            findViewById<TextView>(R.id.title).text = data.name

            // A rating of 0f counts as no rating, the same as null, so the rating text is hidden.
            val rateNumberValid = data.averageRate != null && data.averageRate != 0f
            findViewById<TextView>(R.id.aveRating).visibleIfAndSetup(rateNumberValid) {
                text = data.averageRate.toString()
            }

            val instructor = data.instructors?.firstOrNull()
            val instructorName = instructor?.name
            // The separator dot appears only when there is a rating on one side and an instructor
            // name on the other.
            findViewById<CircleImageView>(R.id.aveRatingDot).visibleIf(
                rateNumberValid && !instructorName.isNullOrEmpty()
            )

            findViewById<TextView>(R.id.instructorName).text = instructorName
            // A null count leaves the text null. A count of 1 uses the singular string resource,
            // while a count such as 5 uses the other one, after the number and a space.
            findViewById<TextView>(R.id.lessonsAmount).text = data.lessonsAmount?.let { amount ->
                amount.toString() + " " + getString(
                    if (amount == 1) R.string.course_details_title3_0
                    else R.string.course_details_title3
                )
            }

            // Purchase state and plan are drawn by the base class.
            bindPrice(
                checkoutCollection = data.checkoutCollection,
                plan = data.plan,
                priceTag = data.enrollStatus
            )
        }
    }
}
