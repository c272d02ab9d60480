/*
 * Binds the course intro header: name, tutor, tag, rating summary, description, price and, when
 * the course has a presale expiry, a running countdown. The countdown is a PricingOfferCountdown
 * kept in countDownTimer together with its target string. Each bind that sets up a countdown
 * cancels the previous timer before creating a new one. The public cancelTimer and resumeTimer let
 * the code that owns this holder stop the countdown and restart it against the same stored target.
 */
package app.course2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.home2.PricingOfferCountdown
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import course.detail.ui.CourseDetailUiState.CourseIntroOverviewInfoUi
import de.hdodenhof.circleimageview.CircleImageView

class CourseIntroInfoViewHolder(parent: ViewGroup) :
    BaseViewHolder<CourseIntroOverviewInfoUi>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.holder_course_intro_info, parent, false)
    ) {

    /**
     * Null until a bind reaches the countdown setup; while it is null, both cancelTimer and
     * resumeTimer do nothing.
     */
    private var countDownTimer: PricingOfferCountdown? = null

    /**
     * Kept separately so resumeTimer can restart with the same expiry after cancelTimer.
     */
    private var countDownTarget: String? = null

    fun cancelTimer() {
        countDownTimer?.cancelTimer()
    }

    fun resumeTimer() {
        countDownTimer?.startCountDownTimer(countDownTarget)
    }

    override fun bindData(data: CourseIntroOverviewInfoUi) {
        // Inside with, the course's properties are in scope, and this@with separates them from the
        // TextView receiver of each nested apply.
        with(data.course) {
            itemView.apply {
                findViewById<TextView>(ViewIds.title).apply {
                    text = this@with.name
                }


                findViewById<TextView>(ViewIds.tutor).apply {
                    // A missing tutor gives null text, which leaves the TextView empty.
                    text = this@with.tutor?.name
                }

                findViewById<CircleImageView>(ViewIds.dot).apply {
                    // The dot shows only for a non-blank tag, while the tag text below is set
                    // either way.
                    visibleIf(!this@with.tag.isNullOrBlank())
                }

                findViewById<TextView>(ViewIds.hashTag).apply {
                    text = this@with.tag

                }

                // A null ratingCount counts as zero, so the average, its dot and the count text
                // are all driven by this single flag.
                val hasRating = (ratingCount ?: 0) > 0
                findViewById<TextView>(ViewIds.averageRating).apply {
                    visibleIfAndSetup(hasRating) {
                        text = this@with.averageRate.toString()
                    }
                }

                findViewById<CircleImageView>(ViewIds.topicDot).apply {
                    visibleIf(hasRating)
                }

                findViewById<TextView>(ViewIds.ratingCount).apply {
                    visibleIfAndSetup(hasRating) {
                        // Only a count of exactly 1 picks the singular string; 2 or 5 pick the
                        // plural one.
                        text = if (ratingCount != 1) {
                            getString(
                                StringResourceIds.course_detail_review_overview_plural,
                                "${this@with.ratingCount}"
                            )
                        } else {
                            getString(
                                StringResourceIds.course_detail_review_overview_singular,
                                "${this@with.ratingCount}"
                            )
                        }

                        // Tapping the count invokes scrollToRatingEvent.
                        setOnClickListener {
                            data.scrollToRatingEvent.invoke()
                        }
                    }
                }

                findViewById<TextView>(ViewIds.description).apply {
                    text = this@with.description
                }

                findViewById<TextView>(ViewIds.priceInfo).apply {
                    // Null and empty price text are treated alike.
                    visibleIfAndSetup(!data.priceText.isNullOrEmpty()) {
                        text = data.priceText
                    }
                }

                findViewById<TextView>(ViewIds.countDownTime).apply {
                    // Requires both a checkout collection and a presale expiry on it.
                    visibleIfAndSetup(checkoutCollection?.presaleExpiredAt != null) {
                        // Stored before the timer is built, so resumeTimer below and any later
                        // restart use this bind's expiry.
                        countDownTarget = data.course.checkoutCollection?.presaleExpiredAt
                        // Stops the timer left from an earlier bind before its reference is
                        // overwritten; afterwards it could no longer be cancelled through this
                        // holder.
                        cancelTimer()
                        countDownTimer = PricingOfferCountdown(object : PricingOfferCountdown.TimerTextCallback {
                            override fun onTimerTextChange(
                                daysLeft: Long,
                                hoursLeft: Long,
                                minutesLeft: Long,
                                secondsLeft: Long,
                                ds: String,
                                hs: String,
                                ms: String,
                                ss: String
                            ) {
                                // The callback uses only the numeric day, hour, minute and second
                                // values, not the string parts.
                                findViewById<TextView>(ViewIds.countDownTime).apply {
                                    text = getString(
                                        StringResourceIds.courseoptimization_watch_countdown,
                                        daysLeft,
                                        hoursLeft,
                                        minutesLeft,
                                        secondsLeft
                                    )
                                }
                            }
                        })

                        // Starts the new timer against the countDownTarget set above.
                        resumeTimer()
                    }
                }
            }
        }
    }
}
