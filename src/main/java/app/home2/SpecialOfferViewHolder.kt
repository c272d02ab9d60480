/*
 * Binds the special offer card. Clicks call the section's specialOfferClickAction, and a
 * PricingOfferCountdown toward the first plan's specialOfferDueDate writes day, hour, minute and
 * second values and their labels into the card. cancelTimer and resumeTimer pause and restart the
 * countdown from the latest bind, and both do nothing before the first bind.
 */
package app.home2

import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.inflate
import co.gallara.datamodel.model.home.HomeData

class SpecialOfferViewHolder(parent: ViewGroup, event: HomeSection.SpecialOfferSection?) :
        HomeItemViewHolder<HomeData.SpecialOfferSection, HomeSection.SpecialOfferSection>(parent.inflate(LayoutIds.holder_home_special_offer), event) {

    //region countdown timer
    private var timer: PricingOfferCountdown? = null

    /**
     * Kept so resumeTimer can restart toward the same due date after a cancel.
     */
    private var specialOfferDueDate: String? = null

    fun cancelTimer() {
        timer?.cancelTimer()
    }

    fun resumeTimer() {
        timer?.startCountDownTimer(specialOfferDueDate)
    }
    //endregion

    override fun bind(data: HomeData.SpecialOfferSection) {
        // first() throws NoSuchElementException if plans is empty, so a bound section needs at
        // least one plan.
        specialOfferDueDate = data.plans.first().specialOfferDueDate

        itemView.setOnClickListener { event?.specialOfferClickAction?.invoke() }

        // Each bind cancels the previous countdown and builds a new one, so
        // cancelTimer and resumeTimer reach the latest.
        cancelTimer()
        timer = PricingOfferCountdown(object : PricingOfferCountdown.TimerTextCallback {
            override fun onTimerTextChange(
                    day: Long, hour: Long, min: Long, sec: Long,
                    ds: String, hs: String, ms: String,
                    ss: String) {

                // Numbers go to the day/hour/min/sec views and label strings to the matching *Text
                // views, looked up again on every tick.
                itemView.findViewById<TextView>(ViewIds.day).text = day.toString()
                itemView.findViewById<TextView>(ViewIds.hour).text = hour.toString()
                itemView.findViewById<TextView>(ViewIds.min).text = min.toString()
                itemView.findViewById<TextView>(ViewIds.sec).text = sec.toString()

                itemView.findViewById<TextView>(ViewIds.dayText).text = ds
                itemView.findViewById<TextView>(ViewIds.hourText).text = hs
                itemView.findViewById<TextView>(ViewIds.minText).text = ms
                itemView.findViewById<TextView>(ViewIds.secText).text = ss
            }
        })
        resumeTimer()
    }
}
