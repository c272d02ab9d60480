/*
 * Builds the one-line preview text for a question's latest message and converts PubnubMessage
 * objects into Message. Both depend on the current user's role and id, which are read from
 * AppPrefs at each call.
 */
package app.emptystate

import app.config2.AppPrefs
import app.resources.AppResources
import app.ui3.getString
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question

object QuestionPreviewHelper {

    /**
     * The partner is the other participant: a student sees the answerer's username and anyone else
     * sees the asker's, with an empty string when that user or name is missing.
     */
    private fun getPartnerName(question: Question): String {
        return if (AppPrefs.isStudent()) question.answeredBy?.username.orEmpty() else question.askedBy?.username.orEmpty()
    }

    /**
     * A message counts as sent by the current user when its gallaraId equals the stored user id.
     */
    private fun Message.isSentByMe(): Boolean {
        return gallaraId == AppPrefs.UserPrefs.id
    }

    /**
     * Returns null when there is no latest message. For a student whose question is not ongoing
     * and whose last action is "pick", it returns the pickup text with the answerer's name.
     * Otherwise it chooses the text by message type, and unknown types give an empty string.
     */
    fun Question.getOngoingText(): String? {
        val latestMessage = latestMessage ?: return null
        return if (AppPrefs.isStudent() && !isOngoing && latestMessage.messageAction == "pick") {
            // When answeredBy is null, it falls back to the message description, which must then
            // be non-null.
            answeredBy?.let { answeredBy ->
                getString(AppResources.StringResourceIds.qa_msg_tutor_pickup, answeredBy.username)
            } ?: latestMessage.description!!
        } else {
            val isSentByMe = latestMessage.isSentByMe()
            when (latestMessage.type) {
                "audio" -> if (isSentByMe) {
                    getString(AppResources.StringResourceIds.session_preview_send_audio)
                } else {
                    getString(AppResources.StringResourceIds.session_preview_receive_audio, getPartnerName(this))
                }
                "image" -> if (isSentByMe) {
                    getString(AppResources.StringResourceIds.session_preview_send_photo)
                } else {
                    getString(AppResources.StringResourceIds.session_preview_receive_photo, getPartnerName(this))
                }
                "text" -> {
                    // A null or empty description yields "". A description sent by the current
                    // user is prefixed with the common_you string and a space, so "hi" becomes
                    // that string followed by " hi".
                    latestMessage.description.takeUnless { it.isNullOrEmpty() }?.let { description ->
                        if (isSentByMe) {
                            getString(AppResources.StringResourceIds.common_you) + " " + description
                        } else {
                            description
                        }
                    } ?: ""
                }
                else -> ""
            }
        }
    }

    /** The function forms other callers use. */
    @JvmName("ongoingTextOf") fun getOngoingText(question: Question): String? = question.getOngoingText()

    /**
     * The JvmName annotations give the plain-argument forms distinct names for Java callers.
     */
    @JvmName("messageOf") fun toMessage(message: PubnubMessage): Message = message.toMessage()

    /**
     * The timestamp is copied into updatedAt. The description takes the role's system message and
     * falls back to text when that message is null or the role is neither student nor tutor.
     */
    fun PubnubMessage.toMessage(): Message {
        return Message().also { msg ->
            msg.id = id
            msg.type = type
            msg.updatedAt = timestamp

            msg.description = when (AppPrefs.role) {
                Role.STUDENT -> systemMsgForStudent
                Role.TUTOR -> systemMsgForTutor
                else -> null
            } ?: text
        }
    }
}
