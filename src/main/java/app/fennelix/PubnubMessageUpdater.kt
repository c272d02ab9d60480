/*
 * Updates a Question's preview from a message, deriving the read flag from the sender and the
 * update time from its timestamp.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import app.config2.AppPrefs
import app.emptystate.QuestionPreviewHelper

private class PubnubMessageUpdater(private val message: PubnubMessage) : Function1<Question, Unit> {
    override fun invoke(entry: Question) {
        entry.latestMessage = QuestionPreviewHelper.toMessage(message)
        // A message sent by the current user counts as read
        entry.isRead = message.from?.toIntOrNull() == AppPrefs.UserPrefs.id
        // The timestamp is copied directly with no comparison, so the most recently applied
        // message wins regardless of its time.
        entry.updatedAt = message.timestamp
    }
}
