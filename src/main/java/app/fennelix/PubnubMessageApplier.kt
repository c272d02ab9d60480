/*
 * Copies an incoming message onto a Question's preview, so the latest message, read flag and
 * update time all come from that message.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import app.config2.AppPrefs
import app.emptystate.QuestionPreviewHelper

internal class PubnubMessageApplier(private val message: PubnubMessage) :
    Function1<Question, Unit> {
    override fun invoke(it: Question) {
        it.latestMessage = QuestionPreviewHelper.toMessage(message)
        // A message sent by the current user counts as read
        it.isRead = message.from?.toIntOrNull() == AppPrefs.UserPrefs.id
        // The message timestamp replaces updatedAt without comparison, so an older message still
        // overwrites a newer time.
        it.updatedAt = message.timestamp
    }
}
