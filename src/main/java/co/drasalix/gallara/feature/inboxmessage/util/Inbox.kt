/*
 * Deletes Leanplum inbox messages whose "durationDays" window has passed and reports whether any
 * unread messages remain. The JvmName makes Java callers see these top-level functions on a class
 * named Inbox.
 */
@file:JvmName("Inbox")

package co.drasalix.gallara.feature.inboxmessage.util

import com.leanplum.Leanplum
import com.leanplum.LeanplumInboxMessage
import java.util.Date
import org.json.JSONException

fun removeExpiredInboxMessage() {
    val messages = Leanplum.getInbox().allMessages()
    val expiredMessages = messages.filter { isMessageExpired(it) }
    expiredMessages.forEach { it.remove() }
}

// A message expires "durationDays" days after its delivery time
private fun isMessageExpired(message: LeanplumInboxMessage): Boolean {
    try {
        val duration = message.data?.get("durationDays") as String?
        duration?.let {
            val durationDays = Integer.parseInt(it)
            // For example, durationDays "3" adds 3 × 86,400,000 ms to the delivery time;
            // converting to Long first keeps large day counts from overflowing Int.
            val expirationDate = Date(message.deliveryTimestamp.time + durationDays.toLong() * 24 * 60 * 60 * 1000)

            return expirationDate.before(Date())
        }

    } catch (e: JSONException) {
        e.printStackTrace()
    } catch (e: NumberFormatException) {
        e.printStackTrace()
    }

    // A message that has no duration or a value that cannot be parsed never expires.
    return false
}

fun hasUnread(): Boolean {
    return Leanplum.getInbox().unreadCount() > 0
}
