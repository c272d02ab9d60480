/*
 * Fills a checkout card from a CheckoutCollection: presale countdown, highlight tag, price with
 * plan suffix, plan name and description, and, in the detail form, lesson count, duration or
 * replay rule, per-lesson price and a nested list of bundle groups. Subclasses supply the required
 * views, and any optional view left null is skipped through safe calls. bindBundleDetail and
 * bindCheckoutCollection both go through startCountdown, which owns the holder's single
 * countDownTimer. The inner adapter shows one row per bundle group, and each row runs its own
 * timer held in its BundleItemViewHolder.
 */
package bundle.ui

import android.graphics.Paint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentTopicType
import app.payment.plan.getPriceSuffixOfAcronym
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.formatPrice
import app.ui3.getCountdownRemainTime
import app.ui3.getDrawable
import app.ui3.getLocalDate
import app.ui3.getString
import app.ui3.getTimeDiff
import app.ui3.getTotalDurationText
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

abstract class CheckoutCollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract val countDownTime: TextView
    abstract val tagText: TextView
    abstract val discountPrice: TextView
    /**
     * Optional views default to null, so a subclass that omits one just skips that part of the
     * binding.
     */
    open val originPrice: TextView? = null
    abstract val planName: TextView
    abstract val planDescription: TextView
    open val timerImage: ImageView? = null
    open val timerDescription: TextView? = null
    open val lessonCount: TextView? = null
    open val checkAvailable: TextView? = null
    open val averagePrice: TextView? = null
    open val bundleViewGroup: RecyclerView? = null

    /**
     * Only one timer may write to countDownTime at a time, so every bind replaces this reference
     * through startCountdown.
     */
    private var countDownTimer: CountDownTimer? = null

    // Counts down to the presale end, or shows zero when there is no end date.
    private fun startCountdown(presaleExpiredAt: String?) {
        // Holders are rebound to other items, so the previous timer is stopped first; otherwise
        // its ticks would keep overwriting the new item's countdown.
        countDownTimer?.cancel()
        countDownTimer = null
        if (presaleExpiredAt != null) {
            val timeDiff = getTimeDiff(presaleExpiredAt)
            // getTimeDiff's result is the countdown length in milliseconds, and the text refreshes
            // once per second until onFinish shows zero.
            countDownTimer = object : CountDownTimer(timeDiff, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    countDownTime.text = getCountdownRemainTime(millisUntilFinished)
                }

                override fun onFinish() {
                    countDownTime.text = getCountdownRemainTime(0)
                }
            }.apply { start() }
        } else {
            countDownTime.text = getCountdownRemainTime(0)
        }
    }

    /**
     * With non-null itemData the full card is filled; with null itemData only the plan name and
     * description are taken from the first item of the first group. The nested bundle list is
     * bound in both cases.
     */
    fun bindBundleDetail(
        itemData: CheckoutCollection?,
        bundles: List<List<CheckoutCollection>>,
        contentType: String,
        onSingleClick: () -> Unit,
        onBundleClick: (List<CheckoutCollection>) -> Unit
    ) {
        if (itemData != null) {
            startCountdown(itemData.presaleExpiredAt)
            // isPresaleExpired must be exactly false, so null counts as expired. For example, null
            // with a highlight of "" hides both the countdown and the tag.
            val countdownVisivle = itemData.isPresaleExpired == false || !itemData.plan?.highlight.isNullOrEmpty()
            countDownTime.visibleIf(countdownVisivle)
            tagText.visibleIfAndSetup(countdownVisivle) {
                val tagString = itemData.plan?.highlight
                // The fallback string is used only when highlight is null; a highlight of "" shows
                // empty text. isActivated is true only for a non-empty highlight.
                text = tagString ?: getString(StringResourceIds.courseoptimization_watch_limited)
                this.isActivated = !tagString.isNullOrEmpty()
            }
            val priceAmount = itemData.displayPrice
            val priceCurrency = itemData.plan?.displayCurrency ?: ""
            discountPrice.text = formatPrice(priceCurrency, priceAmount) +
                    (itemData.plan?.run { this.getPriceSuffixOfAcronym() } ?: "")
            planName.text = itemData.plan?.name
            planDescription.text = itemData.plan?.shortDescription

            val isCourse = contentType == ContentTopicType.Course.typeName
            val courseLessonCount = "${itemData.lessons?.size ?: 0}"
            val episodeDruCount = "${itemData.lessons?.size ?: 0}"
            // A null lessons list takes the else branch, so it shows the plural string with "0".
            lessonCount?.text = if (isCourse) {
                when (itemData.lessons?.size) {
                    1 -> getString(StringResourceIds.total_lesson_amount_singular)
                    else -> getString(
                        StringResourceIds.total_lesson_amount_plural,
                        courseLessonCount
                    )
                }
            } else {
                when (itemData.lessons?.size) {
                    1 -> getString(StringResourceIds.total_episode_amount_singular)
                    else -> getString(
                        StringResourceIds.total_episode_amount_plural,
                        episodeDruCount
                    )
                }
            }
            val totalDurationText = getTotalDurationText(itemData.totalLessonsDuration ?: 0L)
            // && binds tighter than ||. A course shows the timer when its duration text is
            // non-empty. Other content needs a non-empty expireDate on a semester item, or any
            // non-empty reviewDays.
            val timerVisible = isCourse && totalDurationText.isNotEmpty() || !isCourse &&
                    (!itemData.expireDate.isNullOrEmpty() && itemData.isSemester == true ||
                            !itemData.reviewDays.isNullOrEmpty())

            timerImage?.visibleIfAndSetup(timerVisible) {
                setImageDrawable(
                    if (isCourse) getDrawable(DrawableIds.ic_video_duration)
                    else getDrawable(DrawableIds.ic_calendar)
                )
            }
            timerDescription?.visibleIfAndSetup(timerVisible) {
                // The branches are checked in order, so a semester item with an expireDate shows
                // its end date even when reviewDays is also set.
                text = when {
                    isCourse -> totalDurationText
                    itemData.isSemester == true && itemData.expireDate != null -> getString(
                        StringResourceIds.replay_logic_semester,
                        getLocalDate(itemData.expireDate!!)
                    )
                    itemData.reviewDays != null -> {
                        // Only a reviewDays that parses to 1 gets the singular text. "7", or a
                        // value that does not parse, goes to the plural string with the raw value.
                        when (itemData.reviewDays?.toIntOrNull()) {
                            1 -> getString(StringResourceIds.replay_logic_fixed_duration_singular)
                            else -> getString(
                                StringResourceIds.replay_logic_fixed_duration_plural,
                                itemData.reviewDays.toString()
                            )
                        }
                    }
                    else -> null
                }
            }
            // The single-purchase link appears only for non-course content.
            checkAvailable?.visibleIfAndSetup(!isCourse) {
                setOnClickListener {
                    onSingleClick()
                }
            }
            // Hidden for a null or empty lessons list, which keeps the division by lessons.size
            // below off zero. For example, three lessons divide the display price by 3.
            averagePrice?.visibleIfAndSetup(!itemData.lessons.isNullOrEmpty()) {
                text = if (isCourse) getString(
                    StringResourceIds.course_price_per_lesson,
                    formatPrice(priceCurrency, priceAmount / itemData.lessons!!.size)
                )
                else getString(
                    StringResourceIds.regular_class_price_per_lesson,
                    formatPrice(priceCurrency, priceAmount / itemData.lessons!!.size)
                )
            }
        } else {
            bundles.firstOrNull()?.firstOrNull()?.let {
                planName.text = it.plan?.name
                planDescription.text = it.plan?.shortDescription
            }
        }

        // Empty groups are dropped before binding, so every group the adapter receives has a first
        // item. If none remain, the nested list is hidden.
        bundles.filter { it.isNotEmpty() }.run {
            bundleViewGroup?.visibleIfAndSetup(this.isNotEmpty()) {
                // A new adapter is created on each bind, and clicks on a row pass that row's whole
                // group back through onBundleClick.
                adapter = BundleItemAdapter(this@run) {
                    onBundleClick(it)
                }
                (adapter as BundleItemAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * A lighter binding than bindBundleDetail: countdown, tag, price, name, an optional
     * description and a struck-through original price.
     */
    fun bindCheckoutCollection(checkoutCollection: CheckoutCollection) {
        startCountdown(checkoutCollection.presaleExpiredAt)
        val countdownVisivle = checkoutCollection.isPresaleExpired == false || !checkoutCollection.plan?.highlight.isNullOrEmpty()
        countDownTime.visibleIf(countdownVisivle)
        tagText.visibleIfAndSetup(countdownVisivle) {
            val tagString = checkoutCollection.plan?.highlight
            text = tagString ?: getString(StringResourceIds.courseoptimization_watch_limited)
            this.isActivated = !tagString.isNullOrEmpty()
        }
        val priceAmount = checkoutCollection.displayPrice
        val originalPriceAmount = checkoutCollection.displayOriginalPrice
        val priceCurrency = checkoutCollection.plan?.displayCurrency ?: ""
        discountPrice.text = formatPrice(priceCurrency, priceAmount) +
                (checkoutCollection.plan?.run { this.getPriceSuffixOfAcronym() } ?: "")
        planName.text = checkoutCollection.plan?.name
        // The description view is hidden rather than left blank when the short description is null
        // or empty.
        planDescription.visibleIfAndSetup(checkoutCollection.plan?.shortDescription.isNullOrEmpty().not()) {
            text = checkoutCollection.plan?.shortDescription
        }
        // The original price shows only when it is above the display price. For example, 120
        // against 90 shows 120 with a strike-through, while equal prices hide it.
        originPrice?.visibleIfAndSetup(originalPriceAmount > priceAmount) {
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            text = formatPrice(priceCurrency, originalPriceAmount) + (checkoutCollection.plan?.run { this.getPriceSuffixOfAcronym() } ?: "")
        }
    }

    inner class BundleItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Kept on the holder so that rebinding a recycled row can stop the timer started for its
         * previous group.
         */
        var rowCountDownTimer: CountDownTimer? = null
    }

    inner class BundleItemAdapter(
        private val bundles: List<List<CheckoutCollection>>,
        private val onBundleClick: (List<CheckoutCollection>) -> Unit
    ) :
        RecyclerView.Adapter<BundleItemViewHolder>() {

        /**
         * One row per bundle group, not per collection.
         */
        override fun getItemCount() = bundles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleItemViewHolder {
            return BundleItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.holder_bundle_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BundleItemViewHolder, position: Int) {
            bundles[position].let {
                // Row data comes from the group's first item. The group has to be non-empty, which
                // the filter in bindBundleDetail guarantees.
                val firstBundleItemData = it.first()
                holder.itemView.setOnClickListener { view ->
                    onBundleClick(it)
                }
                // Each row keeps its own timer, so ticks write to the row's own countDownTime.
                val rowCountDownTime = holder.itemView.findViewById<TextView>(ViewIds.countDownTime)
                // The row may be reused for another position, so its old timer is cancelled before
                // a new one is assigned.
                holder.rowCountDownTimer?.cancel()
                holder.rowCountDownTimer = firstBundleItemData.presaleExpiredAt?.let { expiredAt ->
                    object : CountDownTimer(getTimeDiff(expiredAt), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            rowCountDownTime.text = getCountdownRemainTime(millisUntilFinished)
                        }

                        override fun onFinish() {
                            rowCountDownTime.text = getCountdownRemainTime(0)
                        }
                    }.apply { start() }
                }
                // The timer stays null when the first item has no presaleExpiredAt, so the row
                // shows a zero countdown instead.
                if (holder.rowCountDownTimer == null) {
                    rowCountDownTime.text = getCountdownRemainTime(0)
                }
                // Same visibility rule as the holder-level card: shown while the presale is
                // explicitly not expired or a non-empty highlight exists.
                val countdownVisible = firstBundleItemData.isPresaleExpired == false || !firstBundleItemData.plan?.highlight.isNullOrEmpty()
                holder.itemView.findViewById<TextView>(ViewIds.countDownTime)
                    .visibleIf(countdownVisible)
                holder.itemView.findViewById<TextView>(ViewIds.tagText)
                    .visibleIfAndSetup(countdownVisible) {
                        val tagString = firstBundleItemData.plan?.highlight
                        text = tagString ?: getString(StringResourceIds.courseoptimization_watch_limited)
                        this.isActivated = !tagString.isNullOrEmpty()
                    }
                holder.itemView.findViewById<TextView>(ViewIds.checkoutCollectionTitle).visibleIfAndSetup(!firstBundleItemData.title.isNullOrEmpty()) {
                    text = firstBundleItemData.title
                }
                holder.itemView.findViewById<TextView>(ViewIds.checkoutCollectionPayment).run {
                    // toBundleDiscountInfo(true) yields pieces that TextUtils.concat joins into
                    // one CharSequence, keeping any spans the pieces carry.
                    text = it.toBundleDiscountInfo(true).run {
                        TextUtils.concat(
                            *this.toTypedArray()
                        )
                    }
                }
                val priceAmount = firstBundleItemData.displayPrice
                val priceCurrency = firstBundleItemData.plan?.displayCurrency ?: ""
                val priceText = formatPrice(priceCurrency, priceAmount) +
                        (firstBundleItemData.plan?.run { this.getPriceSuffixOfAcronym() } ?: "")
                holder.itemView.findViewById<TextView>(ViewIds.discountPrice).text =
                    if (it.size != 1) {
                        getString(StringResourceIds.contentpayment_bundleprice_min, priceText)
                    } else {
                        priceText
                    }
            }
        }
    }
}
