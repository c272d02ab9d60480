/*
 * Wraps an Appboy card so callers get a title and description whatever the card subtype, while id,
 * action URL, viewed flag and creation date are read live from the wrapped card. Title and
 * description are fixed once at construction, but the other properties re-read the card on every
 * access.
 */
package app.cards

import com.appboy.models.cards.BannerImageCard
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.appboy.models.cards.ShortNewsCard
import com.appboy.models.cards.TextAnnouncementCard
import java.util.Date

class CardWrapper(private val card: Card) {
    val title: String
    val description: String

    init {
        // Banner image cards and any subtype not listed fall through to empty strings, so both
        // vals are assigned exactly once on every branch.
        when (card) {
            is BannerImageCard -> {
                title = ""
                description = ""
            }
            is CaptionedImageCard -> {
                title = card.title
                description = card.description
            }
            is TextAnnouncementCard -> {
                title = card.title
                description = card.description
            }
            is ShortNewsCard -> {
                title = card.title
                description = card.description
            }
            else -> {
                title = ""
                description = ""
            }
        }
    }

    val id: String
        get() = card.id

    // The card's creation time is in seconds; Date expects milliseconds.
    val date: Date
        get() = Date(card.created * 1000)

    val actionUrl: String?
        get() = card.url

    fun isViewed(): Boolean {
        return card.viewed
    }

    /**
     * Impression and click logging go straight to the wrapped card; the wrapper keeps no tracking
     * state of its own.
     */
    fun logImpression() {
        card.logImpression()
    }

    fun logClick() {
        card.logClick()
    }
}
