/*
 * Binds a read-only course row for the prepack list. Unlike the cart course holder it has no
 * select controls and loads the picture's originalUrl directly. It takes taps on backgroundView
 * instead of the whole row and passes the course to the item's courseClickAction.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui2.load
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.getTotalDurationText
import kotlinx.android.synthetic.main.holder_prepack_course.view.*

/**
 * holder_prepack_course.xml
 */
class PrepackCourseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        LayoutIds.holder_prepack_course, parent, false
    )
) {
    fun bindData(
        bundleCartUiModel: BundleCartUiModel.CourseItem
    ) {
        itemView.image.load(bundleCartUiModel.course.picture.originalUrl)

        itemView.name.text = bundleCartUiModel.course.name

        // A null lessons list counts as 0 and uses the plural text; only a count of exactly 1
        // picks the singular string.
        val lessonAmount = bundleCartUiModel.course.lessons?.size ?: 0
        itemView.playerIcon.visibleIf(true)
        itemView.playerText.visibleIfAndSetup(true) { 
            text = if (lessonAmount == 1) {
                getString(StringResourceIds.total_lesson_amount_singular)
            } else {
                getString(StringResourceIds.total_lesson_amount_plural, lessonAmount.toString())
            }
        }

        // A null duration becomes 0; the time icon and text appear only when the formatted text is
        // non-empty.
        val timeTextData = getTotalDurationText((bundleCartUiModel.course.totalLessonsDuration ?: 0).toLong())
        itemView.timeIcon.visibleIf(timeTextData.isNotEmpty())
        itemView.timeText.visibleIfAndSetup(timeTextData.isNotEmpty()) { 
            text = timeTextData
        }
        itemView.backgroundView.setOnClickListener {
            bundleCartUiModel.courseClickAction(bundleCartUiModel.course)
        }
    }
}
