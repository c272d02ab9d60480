/*
 * Maps each chat state between its wire string and an enum constant. The enum holds the string,
 * toString gives it back, and fromValue turns a received string into the constant, or null.
 */
package co.gallara.datamodel.model.question.chat

/**
 * The wire string need not match the constant name: ONGOING is "on_going" and UNRATED is "unrate".
 * Always go through value or fromValue rather than name.
 */
enum class AasmState(val value: String) {
    OPEN("open"),
    PICKED("picked"),
    TUTOR_REJECTED("tutor_rejected"),
    ONGOING("on_going"),
    EXPIRED("expired"),
    CANCELLED("cancelled"),
    UNRATED("unrate"),
    FINISHED("finished"),
    COMPETED("competed"),
    MATCHING("matching"),
    BANNED("banned"),
    AWAITING_MENTOR_REPLY("awaiting_mentor_reply"),
    PREMATCHED("prematched");

    /**
     * Returning value means string templates and concatenation produce the wire string, not the
     * constant name.
     */
    override fun toString() = value

    companion object {

        const val STATE_OPEN = "open"
        const val STATE_PICKED = "picked"
        const val STATE_TUTOR_REJECTED = "tutor_rejected"
        const val STATE_ONGOING = "on_going"
        const val STATE_EXPIRED = "expired"
        const val STATE_CANCELLED = "cancelled"
        const val STATE_UNRATED = "unrate"
        const val STATE_FINISHED = "finished"
        const val STATE_COMPETED = "competed"
        const val STATE_MATCHING = "matching"
        const val STATE_BANNED = "banned"
        const val STATE_AWAITING_MENTOR_REPLY = "awaiting_mentor_reply"
        const val STATE_PREMATCHED = "prematched"

        @JvmStatic
        fun fromValue(value: String): AasmState? {
            return when(value) {
                STATE_OPEN -> OPEN
                STATE_PICKED -> PICKED
                STATE_TUTOR_REJECTED -> TUTOR_REJECTED
                STATE_ONGOING -> ONGOING
                STATE_EXPIRED -> EXPIRED
                STATE_CANCELLED -> CANCELLED
                STATE_UNRATED -> UNRATED
                STATE_FINISHED -> FINISHED
                STATE_COMPETED -> COMPETED
                STATE_MATCHING -> MATCHING
                STATE_BANNED -> BANNED
                STATE_AWAITING_MENTOR_REPLY -> AWAITING_MENTOR_REPLY
                STATE_PREMATCHED -> PREMATCHED
                else -> null
            }
        }
    }
}
