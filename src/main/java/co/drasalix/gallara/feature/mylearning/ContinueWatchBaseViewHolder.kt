/*
 * Turns a ContinueWatch into a lesson title and a whole-number watch percentage. Subclasses then
 * apply that percentage to a progress bar and a status label. bindData must run before
 * bindProgressBar or bindStatusText, because both read the progress it stores, so subclasses call
 * super.bindData first.
 */
package co.drasalix.gallara.feature.mylearning

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.BaseViewHolder
import app.ui2.inflate
import app.ui3.getColor
import app.ui3.getDrawable
import app.ui3.getString
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.mylearning.ContinueWatch

abstract class ContinueWatchBaseViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int): BaseViewHolder<ContinueWatch>(parent.inflate(layoutRes)) {
    protected var lessonTitle: String = ""
        private set
    /**
     * Watch progress as a truncated percentage, set only by bindData.
     */
    private var progress: Int = 0

    protected fun bindProgressBar(progressBar: ProgressBar) {
        progressBar.progress = progress
        if (progressBar.progress == 100) {
            // Only exactly 100 gets the green tint. The other branch clears the tint and swaps in
            // the gradient drawable, so a recycled holder does not keep the green look.
            progressBar.progressDrawable.colorFilter = PorterDuffColorFilter(getColor(ColorIds.green100), PorterDuff.Mode.SRC_IN)
        } else {
            progressBar.progressDrawable.colorFilter = null
            progressBar.progressDrawable = getDrawable(DrawableIds.bg_blue_gradient_progressbar_radius100)

        }
    }

    protected fun bindStatusText(statusTextView: TextView) {
        if (progress == 100) {
            statusTextView.text = getString(StringResourceIds.common_complete)
            statusTextView.setTextColor(getColor(ColorIds.green100))
        } else {
            // A progress of 0 reads as start and anything else below 100 reads as continue. Both
            // use the blue colour.
            statusTextView.text = getString(if (progress == 0) StringResourceIds.home_my_courses_start else StringResourceIds.home_my_courses_continue)
            statusTextView.setTextColor(getColor(ColorIds.blue100))
        }
    }

    override fun bindData(data: ContinueWatch) {
        with (data) {
            // Unknown content types have no lesson, so lessonTitle and progress reset to an empty
            // title and 0.
            val lesson = when (contentType) {
                "live_topic" -> liveLesson
                "course" -> courseLesson
                else -> null
            }

            lessonTitle = when (lesson) {
                is Lesson -> lesson.title
                is LiveLesson -> lesson.name
                else -> ""
            }

            var percentage = 0f

            when (lesson) {
                is Lesson -> {
                    val duration = lesson.duration

                    // A zero or negative duration gives 0 instead of dividing by zero. For
                    // example, 50 watched of 200 gives 0.25.
                    percentage = if (duration > 0) (lesson.getWatchProgressDuration().toFloat() / duration) else 0f
                }
                is LiveLesson -> percentage = lesson.learningProgress ?: 0f
            }

            // Truncates toward zero: 0.25 gives 25 and 0.999 gives 99, so only a full watch
            // reaches 100 and shows as complete.
            progress = (percentage*100).toInt()
        }
    }
}
