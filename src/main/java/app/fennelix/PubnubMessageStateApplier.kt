/*
 * Refreshes a Question from a message: its preview text, whether it counts as read, and its last
 * update time.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import app.config2.AppPrefs
import app.emptystate.QuestionPreviewHelper

private class PubnubMessageStateApplier(private val message: PubnubMessage) : Function1<Question, Unit> {
    override fun invoke(entry: Question) {
        entry.latestMessage = QuestionPreviewHelper.toMessage(message)
        // A message sent by the current user counts as read
        entry.isRead = message.from?.toIntOrNull() == AppPrefs.UserPrefs.id
        // No ordering check is made, so applying messages out of order leaves the last applied
        // timestamp in place.
        entry.updatedAt = message.timestamp
    }
}
