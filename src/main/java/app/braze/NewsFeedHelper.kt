package app.braze

import android.content.Context
import app.architecture.Result
import app.cards.CardWrapper
import com.appboy.Appboy
import com.appboy.events.FeedUpdatedEvent
import com.appboy.events.IEventSubscriber
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Fetches the Braze news feed, failing with a timeout if no feed update arrives in time
 */
class NewsFeedHelper {

    /**
     * Only the latest fetch is kept here; an earlier fetch still waiting is no longer resumed by
     * feed updates and ends only through its own timeout or cancellation.
     */
    private var pendingContinuation: CancellableContinuation<Result<List<CardWrapper>>>? = null

    private var feedUpdatedSubscriber = createFeedUpdatedSubscriber()

    /**
     * Number of unread card messages in the news feed
     */
    var unreadCardCount = 0
        private set

    suspend fun fetchNews(context: Context): Result<List<CardWrapper>> =
        suspendCancellableCoroutine { continuation ->
            // Update reference to current continuation
            pendingContinuation = continuation
            // Create a Subscription - this subscription will be used to handle news feed
            // - if none, the subscription is added
            // - otherwise, the subscription is replaced
            val appboy = Appboy.getInstance(context)
            // Removing the old subscriber first keeps one subscriber registered, so repeated
            // fetches do not run onFeedUpdated several times per update.
            appboy.removeSingleSubscription(
                feedUpdatedSubscriber,
                FeedUpdatedEvent::class.java
            )
            // Create a new subscriber before adding new subscriber
            feedUpdatedSubscriber = createFeedUpdatedSubscriber()
            // Subscribing before requesting the refresh means the resulting update cannot arrive
            // before a subscriber exists.
            appboy.subscribeToFeedUpdates(feedUpdatedSubscriber)
            appboy.requestFeedRefresh()
            // Fail with a timeout if the feed does not update within 10 seconds
            val job = GlobalScope.launch {
                delay(10000)
                val e = TimeoutException("Error occurred when fetching news feed from Appboy")
                // A successful fetch does not cancel this job; it still wakes after 10 s, finds
                // the continuation completed and does nothing.
                if (!continuation.isCompleted) {
                    continuation.resume(Result.Failure(e))
                }
            }
            // If this coroutine is cancelled, the timeout job is cancelled too
            continuation.invokeOnCancellation {
                job.cancel()
            }
        }

    private fun createFeedUpdatedSubscriber(): IEventSubscriber<FeedUpdatedEvent> {
        return IEventSubscriber { event ->
            onFeedUpdated(event)
        }
    }

    private fun onFeedUpdated(event: FeedUpdatedEvent) {
        // Wrap Card entities
        val cards = event.feedCards.map(::CardWrapper)
        // Updated on every feed update, including ones that arrive with no fetch waiting.
        unreadCardCount = event.unreadCardCount
        // Resume the pending fetch if it is still waiting
        pendingContinuation?.let { continuation ->
            if (!continuation.isCompleted) {
                continuation.resume(Result.Success(cards))
            }
        }
    }

    companion object {

        private var instance: NewsFeedHelper? = null

        fun getInstance(): NewsFeedHelper {
            return instance
                    ?: synchronized(NewsFeedHelper::class.java) {
                        NewsFeedHelper().also {
                            instance = it
                        }
                    }
        }
    }
}
