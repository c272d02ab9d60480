/*
 * Turns the remaining seconds of a daily-watch response into display text and publishes it through
 * updateFreeWatchTimeEvent.
 */
package co.drasalix.gallara.feature.regularclass.topic

import co.gallara.datamodel.model.live.LiveDailyWatch

internal class FreeWatchTimeHandler(private val viewModel: LiveTopicMainViewModel) : (LiveDailyWatch) -> Unit {
    override fun invoke(response: LiveDailyWatch) {
        viewModel.updateFreeWatchTimeEvent.value = viewModel.formatFreeWatchTime(response.remainingSeconds)
    }
}
