/*
 * Posts a rating for a live lesson or topic through LiveRepository and turns the result into one
 * of two single-shot events that the dialog observes.
 */
package rating

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.broadcast.BroadcastSender
import app.liveclass.ui.LiveRepository
import kotlinx.coroutines.launch

class RegularClassRatingViewModel(app: Application) : RatingViewModel(app) {
    var liveTopicId: Int? = null
    var liveLessonId: Int? = null

    val dismissEvent = SingleLiveEvent<Void>()

    /**
     * The lesson id wins when both ids are set; if neither is set, result is null and no event
     * fires. A rating leads to the success event and a live-list refresh broadcast, and no rating
     * leads to the dismiss event.
     */
    override fun postRating(rating: Int?, tags: List<String>?, feedback: String?) {
        val message = buildRatingMessage(tags, feedback)

        viewModelScope.launch {
            val result = LiveRepository.getInstance().let {
                liveLessonId?.let { lessonId -> it.postLiveLessonRating(lessonId, rating, message) }
                    ?: liveTopicId?.let { topicId -> it.postLiveTopicRating(topicId, rating, message) }
            }

            result?.let {
                handleResult(it) {
                    if (rating != null) {
                        ratingSuccessEvent.call()
                        BroadcastSender.sendRefreshLiveListBroadcast()
                    } else dismissEvent.call()
                }
            }
        }
    }
}
