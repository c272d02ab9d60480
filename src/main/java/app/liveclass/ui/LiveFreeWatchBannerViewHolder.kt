/*
 * Banner row whose close icon runs the item's closeAction and then reports a free-watch disregard
 * event through TrackerFactory. The listener is set again on every bind, so a recycled holder
 * always calls the action of the item it currently shows.
 */
package app.liveclass.ui

import analytics.TrackerFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.liveclass.ui.LiveListUi.FreeWatchBannerUi
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder

class LiveFreeWatchBannerViewHolder(parent: ViewGroup)
    : BaseViewHolder<FreeWatchBannerUi>(LayoutInflater.from(parent.context).inflate(LayoutIds.holder_live_free_watch_banner, parent, false)) {

    override fun bindData(data: FreeWatchBannerUi) {
        itemView.findViewById<ImageView>(ViewIds.close).setOnClickListener {
            data.closeAction()
            TrackerFactory.track(RegularClassTracker.getRegularClassAllTrackers(
                    StringResourceIds.action_regular_class_free_watch_disregard)
            )
        }
    }

}
