/*
 * Binds one regular live class row from its UI data: the picture, an optional rating with its dot,
 * an optional hashtag with its dot, the title, the first instructor's name and a price block shown
 * only when the class has a checkout plan. A tap on the row passes the class id to the click
 * action carried in the same UI data.
 */
package app.liveclass.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.HomeSectionUi.RegularClassUi
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.resources.R
import app.ui.BaseViewHolder
import app.ui3.setPictureSource
import co.gallara.datamodel.model.live.LiveTopic
import kotlinx.android.synthetic.main.item_live_dashboard_class.view.*

class LiveClassViewHolder(parent: ViewGroup) : BaseViewHolder<RegularClassUi>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_live_dashboard_class, parent, false)
) {

    override fun bindData(data: RegularClassUi) {
        with(itemView) {
            val liveClass = data.liveClass
            image.setPictureSource(liveClass.picture, 100.dp())

            // A rating of exactly 0.0 counts as no rating, so the rating text and the dot next to
            // it are hidden both when the rating is null and when it is 0.0.
            val isRatingAvailable = liveClass.averageRate != null && liveClass.averageRate != 0.0f
            averageRating.visibleIfAndSetup(isRatingAvailable) { text = liveClass.averageRate.toString() }
            topicDot.visibleIf(isRatingAvailable)
            dot.visibleIf(liveClass.hashTag != null)
            hashTag.visibleIfAndSetup(liveClass.hashTag != null) { text = liveClass.hashTag }
            title.text = liveClass.name
            instructorName.text = liveClass.instructors?.firstOrNull()?.name

            // The condition is only true when checkoutCollection is non-null, which the !! inside
            // the setup block relies on.
            price.visibleIfAndSetup(liveClass.checkoutCollection?.plan != null) {
                bindPrice(liveClass.checkoutCollection!!)
            }

            setOnClickListener { onRegularClassClicked(data, liveClass, it) }
        }
    }

    // Only the class id reaches the action.
    private fun onRegularClassClicked(uiData: RegularClassUi, liveClass: LiveTopic, view: View) {
        uiData.regularClassClickAction.invoke(liveClass.id)
    }
}
