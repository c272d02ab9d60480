/*
 * Shows an inbox list that mixes support-status rows with message card rows, and picks each row's
 * layout from the item's ContactUsState subtype. The owner replaces the whole list through
 * setData. getItemViewType maps each state to a view type, and onCreateViewHolder turns that type
 * into one of two sealed view holders. onBindViewHolder fills the holder and logs a message
 * impression the first time that message id is bound. Row taps are not handled here: each holder
 * forwards them into the three event objects passed to the constructor, which the owner observes.
 */
package app.inbox

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.cards.CardWrapper
import app.cards.ContactUsState
import app.resources.ColorRes2 as ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.ViewUtils
import app.ui3.CommonUtils
import app.ui3.TextFormatUtils
import app.ui3.getColor
import app.ui3.getString

class InboxMessageAdapter(
    private val contactUsClickEvent: SingleLiveEvent<Void>,
    private val messageClickEvent: SingleLiveEvent<CardWrapper>,
    private val errorDialogEvent: SingleLiveEvent<String>
) :
    RecyclerView.Adapter<InboxMessageAdapter.InboxItemViewHolder>() {

    /**
     * Current rows, replaced wholesale by setData; RecyclerView positions index straight into this
     * list.
     */
    private val items = arrayListOf<ContactUsState>()
    /**
     * Ids of messages whose impression was already logged. It lives as long as the adapter and
     * setData never clears it, so a message that comes back in a later list is not logged again.
     */
    private val loggedImpressionIds = ArrayList<String>()

    override fun getItemCount() = items.size

    /**
     * Failure rows get the notification layout, while Message and any other state fall through to
     * the message layout. A new ContactUsState subtype will therefore render as a message row
     * unless a branch is added here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ContactUsState.Failure -> VIEW_TYPE_NOTIFICATION
            is ContactUsState.Message -> VIEW_TYPE_MESSAGE
            else -> VIEW_TYPE_MESSAGE
        }
    }

    /**
     * Copies the caller's list instead of keeping its reference, then redraws every row, since no
     * diff is computed.
     */
    fun setData(data: List<ContactUsState>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Any view type other than VIEW_TYPE_NOTIFICATION builds a message holder, matching the else
     * fallback in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxItemViewHolder {
        return if (viewType == VIEW_TYPE_NOTIFICATION) {
            InboxItemViewHolder.SupportNotificationViewHolder(parent, contactUsClickEvent, errorDialogEvent)
        } else {
            InboxItemViewHolder.MessageViewHolder(parent, messageClickEvent)
        }
    }

    override fun onBindViewHolder(holder: InboxItemViewHolder, position: Int) {
        val item = items[position]
        holder.bindData(item)

        // Impressions are logged on bind, so only rows actually shown count. The id check stops
        // rebinds caused by scrolling or setData from logging the same message twice.
        if (item is ContactUsState.Message && !loggedImpressionIds.contains(item.message.id)) {
            item.message.logImpression()
            loggedImpressionIds.add(item.message.id)
        }
    }

    /**
     * Sealed so that onCreateViewHolder and onBindViewHolder deal with exactly these two holders;
     * each inflates its layout into the parent without attaching it, leaving attachment to
     * RecyclerView.
     */
    sealed class InboxItemViewHolder(group: ViewGroup, @LayoutRes layoutRes: Int) : BaseViewHolder<ContactUsState>(LayoutInflater.from(group.context).inflate(layoutRes, group, false)) {

        class MessageViewHolder(
            parent: ViewGroup,
            private val messageClickEvent: SingleLiveEvent<CardWrapper>
        ) : InboxItemViewHolder(parent, LayoutIds.item_inbox_message) {

            /**
             * Card from the most recent bind; it stays null until then, so a tap before any bind
             * posts nothing.
             */
            private var message: CardWrapper ? = null

            init {
                itemView.setOnClickListener { v -> handleClick(v) }
            }

            /**
             * A state that is not a Message returns before any view is touched. An unviewed card
             * gets the blue10 background and a bold title and description; a viewed card gets
             * white and normal text.
             */
            override fun bindData(data: ContactUsState) {
                val item = data as? ContactUsState.Message
                val message = item?.message ?: return
                this.message = message
                itemView.apply {
                    findViewById<ConstraintLayout>(ViewIds.root).setBackgroundColor(getColor(if (message.isViewed()) ColorIds.white else ColorIds.blue10))

                    findViewById<TextView>(ViewIds.title).text = message.title
                    findViewById<TextView>(ViewIds.desc).text = message.description
                    // Shown as a time relative to now, computed from the message date at bind
                    // time.
                    findViewById<TextView>(ViewIds.time).text = CommonUtils.getTimeDifferenceFromNow(message.date)

                    arrayOf(findViewById<TextView>(ViewIds.title), findViewById<TextView>(ViewIds.desc)).forEach {
                        it.setTypeface(null, if (message.isViewed()) Typeface.NORMAL else Typeface.BOLD)
                    }
                }
            }

            private fun handleClick(view: View) {
                // Ignores taps while the holder is not tied to an adapter position, for example
                // while its row is being removed.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                message?.let {
                    messageClickEvent.postValue(it)
                }
            }
        }

        class SupportNotificationViewHolder(
            parent: ViewGroup,
            private val contactUsClickEvent: SingleLiveEvent<Void>,
            private val errorDialogEvent: SingleLiveEvent<String>
        ) : InboxItemViewHolder(parent, LayoutIds.view_zendesk_message_notification) {

            /**
             * Failure from the most recent bind, read at tap time to choose between the error
             * dialog and the contact request.
             */
            private var notification: ContactUsState.Failure? = null

            init {
                itemView.setOnClickListener { v -> handleClick(v) }
            }

            override fun bindData(data: ContactUsState) {
                val item = data as? ContactUsState.Failure ?: return
                notification = item

                // For example, unreadSize 3 gives the message-specific title and description plus
                // an unread badge showing the formatted count. unreadSize 0 gives the generic
                // texts, with false passed as the badge's visibility condition.
                val hasNewMessage = item.unreadSize > 0

                itemView.apply {
                    findViewById<TextView>(ViewIds.title).text = getString(if (hasNewMessage) StringResourceIds.notification_support_msg_title else StringResourceIds.notification_support_title)
                    findViewById<TextView>(ViewIds.desc).text = getString(if (hasNewMessage) StringResourceIds.notification_support_msg_desc else StringResourceIds.notification_support_desc)


                    ViewUtils.visibleIfAndSetup(findViewById<TextView>(ViewIds.unread), hasNewMessage) {
                        it.text = TextFormatUtils.getNotificationUnreadSizeDisplay(item.unreadSize)
                    }
                }
            }

            private fun handleClick(view: View) {
                if (adapterPosition == RecyclerView.NO_POSITION) return

                when {
                    // An exception on the failure takes precedence: its message goes to the error
                    // dialog event and contact-us is not fired. Without one, a bound notification
                    // fires contact-us; before any bind, a tap does nothing.
                    notification?.errorException != null -> errorDialogEvent.value = notification?.errorException?.message
                    notification != null -> contactUsClickEvent.call()
                }
            }
        }
    }

    companion object {
        /**
         * View type ids; they only need to differ from each other.
         */
        private const val VIEW_TYPE_NOTIFICATION = 1
        private const val VIEW_TYPE_MESSAGE = 2
    }

}
