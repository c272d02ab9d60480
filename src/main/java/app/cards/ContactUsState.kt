/*
 * Models a contact-us screen outcome as either one wrapped card message or a failure carrying an
 * unread count and optional exception.
 */
package app.cards

sealed class ContactUsState {

    data class Message(
        val message: CardWrapper
    ) : ContactUsState() {

        override fun toString(): String {
            return "Message(message=$message)"
        }
    }

    /**
     * Both fields are mutable vars with defaults, so a bare Failure() means zero unread and no
     * exception.
     */
    data class Failure(
        var unreadSize: Int = 0,
        var errorException: Exception? = null,
    ) : ContactUsState() {

        override fun toString(): String {
            return "ContactUs(unreadSize=$unreadSize, errorException=$errorException)"
        }
    }
}
