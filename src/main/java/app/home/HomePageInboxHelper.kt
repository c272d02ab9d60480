package app.home

import android.app.Activity
import android.content.Intent
import android.view.View
import app.architecture.Result
import app.braze.NewsFeedHelper
import app.broadcast.BroadcastSender
import co.drasalix.gallara.R.anim as AnimRes
import app.ui3.appCxt
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.view.BellNotification
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.enumeration.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HomePageInboxHelper(
    val tabItem: TabItem,
    val scope: CoroutineScope,
    val dot: View? = null,
    val bell: BellNotification? = null
) {
    fun checkUpdate() {
        scope.launch {
            // The bell and dot update runs only after the inbox fetch has finished.
            val inboxDeferred = async { checkInboxUpdate() }
            inboxDeferred.await()
            updateBellAndDot()
        }
    }

    private suspend fun checkInboxUpdate() {
        val result = NewsFeedHelper.getInstance().fetchNews(appCxt())
        if (result is Result.Success) {
            // has unread dot if unread card count bigger than 0
            hasUnreadDot = NewsFeedHelper.getInstance().unreadCardCount > 0
        } else if (result is Result.Failure) {
            // On error hasUnreadDot keeps its previous value, so the last known dot state is
            // shown.
            Crash.logException(result.exception)
        }
    }

    private var bellCount: Int = 0
    private var hasUnreadDot = false

    // check if user have any notification to read
    private fun hasBellCount() = (bellCount > 0)

    private fun updateBellAndDot() {
        when {
            // Either signal shows the dot view and broadcasts the bottom navigation red dot for
            // this tab. Only the bell chooses between count and dot.
            hasBellCount() or hasUnreadDot -> {
                //show count> dot > nothing
                if (hasBellCount()) {
                    bell?.showNumber(bellCount)
                } else if (hasUnreadDot) {
                    bell?.showDot()
                }
                dot?.overshootShow()
                BroadcastSender.sendShowBottomNaviRedDot(tabItem)
            }
            else -> {
                // With nothing unread the bell is cleared and the dot is removed from layout.
                bell?.reset()
                dot?.visibility = View.GONE
            }
        }
    }

    fun goToInboxPage(activity: Activity) {
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_INBOX_MESSAGE"
        activity.startActivity(intent)
        activity.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_hold)
    }

    /**
     * Reflects only the bell count, not the unread news dot.
     */
    val isRedDotShown: Boolean
        get() = hasBellCount()
}
