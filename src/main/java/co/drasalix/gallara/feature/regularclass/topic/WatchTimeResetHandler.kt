/*
 * Sets the view model's freeWatchElapsedSeconds to zero when a daily-watch response arrives,
 * ignoring its contents.
 */
package co.drasalix.gallara.feature.regularclass.topic

import co.gallara.datamodel.model.live.LiveDailyWatch

internal class WatchTimeResetHandler(private val viewModel: LiveTopicMainViewModel) : (LiveDailyWatch) -> Unit {
    override fun invoke(response: LiveDailyWatch) {
        viewModel.freeWatchElapsedSeconds = 0
    }
}
