package co.drasalix.gallara.feature.mylearning

/**
 * Fires the view model's more QA session event.
 */
internal class MoreQaSessionClick(val viewModel: MyLearningDashboardViewModel) : Function0<Unit> {
    /**
     * Takes no arguments, so it can serve directly as a click callback.
     */
    override fun invoke() = viewModel.moreQaSessionEvent.call()
}
