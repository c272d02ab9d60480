/*
 * Applies a received message to a Question by setting its latest message preview, its read flag
 * and its update time.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import app.config2.AppPrefs
import app.emptystate.QuestionPreviewHelper

private class PubnubMessageSyncUpdater(private val message: PubnubMessage) : Function1<Question, Unit> {

    override fun invoke(it: Question) {
        it.latestMessage = QuestionPreviewHelper.toMessage(message)
        // A message sent by the current user counts as read
        it.isRead = message.from?.toIntOrNull() == AppPrefs.UserPrefs.id
        // updatedAt takes the message timestamp as is, even when it is earlier than the value
        // already stored.
        it.updatedAt = message.timestamp
    }
}
