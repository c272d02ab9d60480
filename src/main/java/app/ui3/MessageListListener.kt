/*
 * Callbacks that report loaded or appended messages, a failure, and the id of the last read
 * message.
 */
package app.ui3

import app.architecture.Result
import co.gallara.datamodel.model.question.chat.Message

interface MessageListListener {
    fun onLoaded(messages: List<Message>)
    fun onItemAppended(message: Message)
    fun onItemsAppended(messages: List<Message>)
    fun onError(failure: Result.Failure)
    fun onUpdateLastReadMessage(lastReadId: Int)
}
