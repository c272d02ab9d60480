/*
 * Fills one course card in the instructor profile list from a SubCourse item and hands the course
 * back through the item's own click callback. The name, an optional rating, the first content tag
 * and a 140dp picture are written to the card's views, and a click listener is set on the whole
 * card.
 */
package instructorprofile

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.list.SubItem.SubCourse
import app.resources.R
import app.ui2.dp
import app.ui2.inflate
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.setPictureSource
import co.gallara.datamodel.model.course.Course
import de.hdodenhof.circleimageview.CircleImageView

class CourseItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_instructor_profile_sub_course)) {

    private fun onCourseClicked(data: SubCourse, course: Course, view: View) {
        data.courseClickAction(course)
    }

    fun bindData(data: SubCourse) {
        val course = data.course

        itemView.findViewById<TextView>(R.id.title).text = course.name

        // The rating counts as visible only when it is present and non-zero; for example, 4.5
        // shows "4.5", while null or 0 hides the rating view.
        val isAveRatingVisible = course.averageRate != null && course.averageRate != 0f
        // The rating text is only written inside the block passed to visibleIfAndSetup.
        itemView.findViewById<TextView>(R.id.aveRating).visibleIfAndSetup(isAveRatingVisible) {
            it.text = course.averageRate.toString()
        }

        // If contentTags is null or empty, this falls back to an empty string. The content line is
        // then blank and the separator dot stays hidden.
        val subName: CharSequence = course.contentTags?.firstOrNull() ?: ""
        // The dot between rating and tag appears only when both sides have something to show.
        itemView.findViewById<CircleImageView>(R.id.aveRatingDot).visibleIf(isAveRatingVisible && subName.isNotEmpty())
        itemView.findViewById<TextView>(R.id.content).text = subName


        itemView.findViewById<ImageView>(R.id.image).setPictureSource(course.picture, dp(140))

        // The listener is replaced on every bind, so a reused card always reports the course it
        // was last bound to.
        itemView.setOnClickListener { view -> onCourseClicked(data, course, view) }
    }
}
