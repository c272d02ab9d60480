package co.drasalix.gallara.feature.home

import android.app.Activity
import android.content.Intent
import android.view.View

import co.drasalix.gallara.R
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.inboxmessage.util.hasUnread
import co.drasalix.gallara.feature.inboxmessage.util.removeExpiredInboxMessage
import co.drasalix.gallara.util.Zendesk
import co.drasalix.gallara.util.ZendeskUpdateListener
import co.gallara.datamodel.enumeration.TabItem

import com.leanplum.Leanplum
import com.leanplum.callbacks.InboxChangedCallback

class HomePageInboxHelper(val hint: View, val tabItem: TabItem) {
    private var isInboxNew = false
    /**
     * The dot stays visible while either source has news; each setter re-evaluates it.
     */
    private var isZendeskNew = false

    private fun setInboxNew(value: Boolean) {
        isInboxNew = value
        showOrHideRedDot()
    }

    private fun setZendeskNew(value: Boolean) {
        isZendeskNew = value
        showOrHideRedDot()
    }

    private fun showOrHideRedDot() {
        if (isInboxNew || isZendeskNew) {
            hint.overshootShow()
            // Broadcast on every show, but nothing is sent when hiding.
            BroadcastHandler.getInstance().sendShowBottomNaviRedDot(tabItem)
        } else {
            hint.visibility = View.GONE
        }
    }

    fun isRedDotShown(): Boolean = isInboxNew || isZendeskNew

    /**
     * The same callback instance is used in both calls, so the remove finds the one that was
     * added; calls must be paired.
     */
    fun addInboxListener() {
        Leanplum.getInbox().addChangedHandler(inboxChangedCallback)
    }

    fun removeInboxListener() {
        Leanplum.getInbox().removeChangedHandler(inboxChangedCallback)
    }

    fun goToInboxPage(activity: Activity) {
        val intent = Intent(activity, SingleFragmentActivity::class.java).apply {
            action = "ACTION_VIEW_INBOX_MESSAGE"
        }
        activity.run {
            startActivity(intent)
            // Must follow startActivity to apply to that transition.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold)
        }
    }


    fun checkZendeskUpdate() {
        Zendesk.getUpdatesForDevice(object : ZendeskUpdateListener {
            override fun onZendeskUpdated(isUpdated: Boolean) =
                    setZendeskNew(isUpdated)
        })
    }

    private val inboxChangedCallback: InboxChangedCallback = object : InboxChangedCallback() {
        override fun inboxChanged() {
            // Expired messages are removed first so they cannot count as unread.
            removeExpiredInboxMessage()
            setInboxNew(hasUnread())
        }
    }
}
