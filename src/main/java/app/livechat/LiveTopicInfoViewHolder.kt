/*
 * Binds the topic header row of the live topic page: subject, title, rating summary, hashtag,
 * frequency, subscription group, price and an optional presale countdown. The countdown timer and
 * its expiry value live in the holder between binds. bindData replaces the timer, and cancelTimer
 * and resumeTimer let the owning screen stop it and restart it around pause and resume, reusing
 * the last stored expiry.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.home2.PricingOfferCountdown
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import de.hdodenhof.circleimageview.CircleImageView

class LiveTopicInfoViewHolder(parent: ViewGroup) : BaseViewHolder<DetailUiModel.TopicInfoUi>(LayoutInflater.from(parent.context).inflate(R.layout.holder_live_topic_info, parent, false)) {

    /**
     * Stored so that resumeTimer can restart the countdown with the same expiry after cancelTimer
     * has stopped it.
     */
    private var presaleExpired: String? = null

    /**
     * Stays null until a bind with a non-null presaleExpired, so cancelTimer and resumeTimer do
     * nothing through the safe call until then.
     */
    private var countDownTimer: PricingOfferCountdown? = null

    fun cancelTimer() {
        countDownTimer?.cancelTimer()
    }

    fun resumeTimer() {
        countDownTimer?.startCountDownTimer(presaleExpired)
    }

    override fun bindData(data: DetailUiModel.TopicInfoUi) {
        itemView.apply {
            findViewById<TextView>(R.id.subject).text = data.subject.description
            findViewById<TextView>(R.id.title).text = data.title

            // The average, the dot and the count share one flag, so a topic with an average of 4.5
            // and a count of 0 shows none of the three.
            val ratingVisible = data.ratingCount > 0

            findViewById<TextView>(R.id.averageRating).visibleIfAndSetup(ratingVisible) {
                text = data.averageRating.toString()
            }
            findViewById<CircleImageView>(R.id.topicDot).visibleIf(ratingVisible)
            findViewById<TextView>(R.id.ratingCount).visibleIfAndSetup(ratingVisible) {
                // Any count other than 1 takes the plural string: a count of 3 is plural, and only
                // a count of exactly 1 is singular.
                text = if (data.ratingCount != 1) {
                    getString(R.string.course_detail_review_overview_plural, data.ratingCount.toString())
                } else {
                    getString(R.string.course_detail_review_overview_singular, data.ratingCount.toString())
                }
                setOnClickListener {
                    data.scrollToRatingEvent.invoke()
                }
            }
            findViewById<TextView>(R.id.hashTag).visibleIfAndSetup(data.hashTag.isNullOrEmpty().not()) {
                text = data.hashTag
            }
            findViewById<TextView>(R.id.frequency).visibleIfAndSetup(data.frequency.isNullOrEmpty().not()) {
                text = data.frequency
            }

            findViewById<Group>(R.id.subscribedGroup).visibleIf(data.isSubscribed)

            findViewById<TextView>(R.id.priceInfo).visibleIfAndSetup(data.priceText.isNullOrEmpty().not()) {
                text = data.priceText
            }

            findViewById<TextView>(R.id.countDownTime).visibleIfAndSetup(data.presaleExpired != null) {
                presaleExpired = data.presaleExpired
                // Stops the old timer before replacing it; otherwise a recycled holder would keep
                // the earlier timer ticking and writing into the same TextView.
                cancelTimer()
                countDownTimer = PricingOfferCountdown(object : PricingOfferCountdown.TimerTextCallback {
                    override fun onTimerTextChange(days: Long, hours: Long, minutes: Long, seconds: Long, ds: String, hs: String, ms: String, ss: String) {
                        // The view is looked up from itemView on each tick and filled with the
                        // numeric days, hours, minutes and seconds.
                        itemView.findViewById<TextView>(R.id.countDownTime).text = getString(R.string.courseoptimization_watch_countdown, days, hours, minutes, seconds)
                    }
                })
                // Starts the new timer with the expiry stored just above.
                resumeTimer()
            }
        }
    }
}
