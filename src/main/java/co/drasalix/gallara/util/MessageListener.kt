package co.drasalix.gallara.util

import co.gallara.datamodel.model.question.chat.Message

/**
 * Receives a chat room's messages as ChatDataGenerator loads them and as new ones arrive.
 */
interface MessageListener {
    fun onLoaded(dataList: List<Message>)

    fun onItemAppended(item: Message)

    fun onItemsAppended(items: List<Message>)

    fun onUpdateLastReadMessage(messageId: Int)

    fun onError(error: String?)

    fun onNoInternet()
}
