/*
 * Base view model for the rating dialog; subclasses implement postRating and fire
 * ratingSuccessEvent, which the dialog observes.
 */
package rating

import android.app.Application

import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel

abstract class RatingViewModel(app: Application) : BaseLoadingViewModel(app) {
  @JvmField protected val ratingSuccessEvent = SingleLiveEvent<Void>()
  fun getRatingSuccessEvent(): SingleLiveEvent<Void> = ratingSuccessEvent

  abstract fun postRating(
    rating: Int? = null,
    tags: List<String>? = null,
    message: String? = null
  )

  /**
   * Example: tags [a, b] with message hi give "a,b\nhi"; the message alone gives "\nhi"; no
   * content gives null.
   */
  protected fun buildRatingMessage(
    tags: List<String>?,
    message: String?
  ): String? {
    var sendText = ""
    if (!tags.isNullOrEmpty()) {
      sendText += tags.joinToString(",")
    }
    if (!message.isNullOrBlank()) {
      sendText += "\n$message"
    }
    return if (sendText.isBlank()) null else sendText
  }
}
