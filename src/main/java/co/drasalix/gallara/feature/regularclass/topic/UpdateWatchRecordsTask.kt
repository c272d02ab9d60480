/*
 * Runs four watch-record updates for one lesson concurrently and suspends until every one has
 * finished.
 */
package co.drasalix.gallara.feature.regularclass.topic

import co.gallara.datamodel.model.live.LiveLesson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class UpdateWatchRecordsTask(
    private val viewModel: LiveTopicMainViewModel,
    private val lesson: LiveLesson,
    private val showRatingLesson: Boolean
) {
    /**
     * As a CoroutineScope extension it must be called within a scope, and awaitAll rethrows the
     * first failure among the four jobs.
     */
    suspend fun CoroutineScope.execute() {
        // update watch records in parallel and wait for all of them
        awaitAll(
            async { viewModel.putFreeDailyWatchIfNeed() },
            async { viewModel.postFreeDailyWatchBatchRecordIfNeed() },
            async<Unit> {
                viewModel.putOnlineLessonConsumeTimeIfNeed(lesson) {
                    // The consume-time result is posted only when showRatingLesson is true;
                    // postValue allows posting from a background thread.
                    if (showRatingLesson) viewModel.showRatingLesson.postValue(it)
                }
            },
            async { viewModel.putLessonLearningProgressIfNeed(lesson) }
        )
    }
}
