/*
 * Handles the live button on the course intro page by asking the view model to watch live, inside
 * doIfExploreModeOff.
 */
package co.drasalix.gallara.feature.course

import android.view.View

import co.drasalix.gallara.util.doIfExploreModeOff

internal class LiveClickListener(private val activity: CourseIntroActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        doIfExploreModeOff(activity) {
            activity.viewModel.watchLive()
        }
    }
}
