/*
 * Swaps in the deferred daily watch records as the current list, then empties the deferred list;
 * the argument is ignored.
 */
package co.drasalix.gallara.feature.regularclass.topic

internal class ListResetHandler(private val viewModel: LiveTopicMainViewModel) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        viewModel.dailyWatchRecords.clear()
        viewModel.dailyWatchRecords.addAll(viewModel.deferredDailyWatchRecords)
        viewModel.deferredDailyWatchRecords.clear()
    }
}
