/*
 * Renders one course as a list row with a cover image, a title, a tinted progress bar and a status
 * label. bindData derives two flags from the enrollment status string and a 0–100 percentage from
 * the fractional progress. The bar styling and the label text then both branch on those same three
 * values. getViewPairs pairs the cover image view with the name "image", the shape used for
 * shared-element transitions.
 */
package app.course

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getDrawable
import app.ui3.getFormatDate
import app.ui3.getString
import app.ui3.setPictureSource
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.course.Course

/**
 * Inflates the row without attaching it to the parent, since RecyclerView adds the view itself.
 */
class MyCourseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_my_course, parent, false)) {

    fun bindData(course: Course) {
        // Status is matched by exact string, so any other value, including null, counts as an
        // active course.
        val isExpired = course.enrollStatus == "expired"
        val isEnrollPending = course.enrollStatus == "enroll_pending"
        itemView.findViewById<RatioImageView>(ViewIds.image).setPictureSource(course.picture, dp(100))
        itemView.findViewById<TextView>(ViewIds.title).text = course.name
        // Pending courses hide the bar, yet its value and tint below are still set.
        itemView.findViewById<ProgressBar>(ViewIds.learningProgress).visibleIf(!isEnrollPending)
        // Progress is a fraction, and a null value counts as 0; 0.376 becomes 37 because toInt
        // truncates.
        val progress = ((course.learningProgress ?: 0.0) * 100).toInt()
        itemView.findViewById<ProgressBar>(ViewIds.learningProgress).progress = progress
        // Expired takes precedence over completion, so an expired course at 100 still gets the
        // text80 tint rather than green.
        if (isExpired) {
            itemView.findViewById<ProgressBar>(ViewIds.learningProgress).progressDrawable.colorFilter = PorterDuffColorFilter(getColor(ColorIds.text80), PorterDuff.Mode.SRC_IN)
        } else {
            if (progress == 100) {
                itemView.findViewById<ProgressBar>(ViewIds.learningProgress).progressDrawable.colorFilter = PorterDuffColorFilter(getColor(ColorIds.green100), PorterDuff.Mode.SRC_IN)
            } else {
                // A recycled holder may still carry a tint from an earlier bind, so it is cleared
                // before the gradient drawable replaces the current one.
                itemView.findViewById<ProgressBar>(ViewIds.learningProgress).progressDrawable.colorFilter = null
                itemView.findViewById<ProgressBar>(ViewIds.learningProgress).progressDrawable = getDrawable(DrawableIds.bg_blue_gradient_progressbar_radius100)
            }
        }

        // The label follows the same precedence as the bar: expired first, then pending, then
        // completion.
        if (isExpired) {
            itemView.findViewById<TextView>(ViewIds.watchText).text = getString(StringResourceIds.course_progress_tab)
            itemView.findViewById<TextView>(ViewIds.watchText).setTextColor(getColor(ColorIds.text60))
        } else if (isEnrollPending) {
            // A missing enrollStartAt passes an empty date argument instead of failing.
            itemView.findViewById<TextView>(ViewIds.watchText).text = getString(StringResourceIds.courseoptimization_releaseDate, course.enrollStartAt?.let { getFormatDate(it) }.orEmpty())
            itemView.findViewById<TextView>(ViewIds.watchText).setTextColor(getColor(ColorIds.text80))
        } else {
            if (progress == 100) {
                itemView.findViewById<TextView>(ViewIds.watchText).text = getString(StringResourceIds.common_complete)
                itemView.findViewById<TextView>(ViewIds.watchText).setTextColor(getColor(ColorIds.green100))
            } else {
                // Only exactly 0 shows the start label, and 1 to 99 shows continue; a fraction of
                // 0.005 truncates to 0 and still reads as start.
                itemView.findViewById<TextView>(ViewIds.watchText).text = getString(if (progress == 0) StringResourceIds.home_my_courses_start else StringResourceIds.home_my_courses_continue)
                itemView.findViewById<TextView>(ViewIds.watchText).setTextColor(getColor(ColorIds.blue100))
            }
        }
    }

    fun getViewPairs(): Array<Pair<View, String>> {
        return arrayOf(
                Pair.create<View, String>(itemView.findViewById<RatioImageView>(ViewIds.image), "image")
        )
    }
}
