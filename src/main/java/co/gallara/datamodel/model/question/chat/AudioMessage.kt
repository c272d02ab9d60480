/*
 * Wraps a chat message with audio playback state, taking over the shared fields of an existing
 * message so one item can track preparing, playing and position.
 */
package co.gallara.datamodel.model.question.chat

class AudioMessage(message: Message? = null) : Message() {
    var duration: Int = 0
    var isPreparing: Boolean = false
    var isPlaying: Boolean = false
    var isPrepared: Boolean = false
    var currentPos: Int = 0

    init {
        // With no source message, the instance keeps whatever defaults Message gives it. Fields
        // not listed below are never taken from the source.
        if (message != null) {
            this.id = message.id
            this.type = message.type
            this.description = message.description
            this.questionId = message.questionId
            this.gallaraId = message.gallaraId
            this.updatedAt = message.updatedAt
            this.createdAt = message.createdAt
            this.pictureThumbUrl = message.pictureThumbUrl
            this.pictureUrl = message.pictureUrl
            this.audioRecordUrl = message.audioRecordUrl
            this.user = message.user
            this.replyMsg = message.replyMsg
        }
    }
}
