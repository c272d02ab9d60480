/*
 * Handles the learning button on the course intro page: inside doIfExploreModeOff it starts
 * learning through the view model and logs a preview click.
 */
package co.drasalix.gallara.feature.course

import android.view.View

import co.drasalix.gallara.util.doIfExploreModeOff

internal class LearningClickListener(private val activity: CourseIntroActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        doIfExploreModeOff(activity) {
            activity.viewModel.startLearning()
            // The click is logged only when the activity's course has an id.
            activity.course?.id?.toString()?.let {
                sendCoursePreviewClickEvent(it)
            }
        }
    }
}
