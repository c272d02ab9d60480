/*
 * Handles a rateable-check response for one lesson by resetting the online watch seconds and, if
 * rating is allowed, passing the lesson to the optional callback.
 */
package co.drasalix.gallara.feature.regularclass.topic

import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveRateableData

internal class RatingCheckHandler(private val viewModel: LiveTopicMainViewModel, private val onRateable: ((LiveLesson) -> Unit)?, private val lesson: LiveLesson) : (LiveRateableData) -> Unit {
    override fun invoke(response: LiveRateableData) {
        // Reset happens whether or not the lesson is rateable.
        viewModel.onlineLessonWatchSeconds = 0
        if (response.isRateable) {
            onRateable?.invoke(lesson)
        }
    }
}
