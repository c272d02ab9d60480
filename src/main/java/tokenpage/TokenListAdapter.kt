/*
 * Shows a student's token balance as a RecyclerView list with three row kinds: a total-remaining
 * summary row, ongoing tokens and upcoming tokens. Each TokenListItem subtype maps to a view type
 * constant, and that constant picks the view holder that inflates and binds the row. Ongoing and
 * upcoming rows share one layout. They differ in how they word dates, using Token extensions that
 * compare expiry and start times with the device clock at bind time. SectionDividerDecoration
 * reads the same view types to space the rows: thin dividers between like token rows and wider
 * gaps everywhere else.
 */
package tokenpage

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPrefs
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getHighlightedString
import app.ui3.appCxt
import app.ui3.getColor
import app.ui3.getCalendar
import app.ui3.getDayDiff
import app.ui3.getFormatDate
import app.ui3.getString
import app.ui3.isToday
import co.gallara.datamodel.model.student.token.Token
import java.util.Calendar
import kotlin.math.roundToInt

class TokenListAdapter(
        private val teachingMethod: String
) : BaseListAdapter<BaseViewHolder<TokenListItem>, List<TokenListItem>?>() {

    private val items = ArrayList<TokenListItem>()

    /**
     * Returns the backing list itself, not a copy, so any caller that changes it must also notify
     * the adapter.
     */
    fun getData(): MutableList<TokenListItem> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when must cover every sealed TokenListItem subtype, so a new subtype will not
        // compile until it gets a view type here. onCreateViewHolder would still send it to the
        // upcoming holder through its else branch.
        return when (items[position]) {
            is TokenListItem.TotalRemaining -> TYPE_TOTAL
            is TokenListItem.OngoingToken -> TYPE_ONGOING
            is TokenListItem.UpcomingToken -> TYPE_UPCOMING
        }
    }

    /**
     * Replaces the whole list, and null gives an empty list. notifyDataSetChanged then rebinds
     * every visible row, so no row keeps stale data after a reload.
     */
    override fun setData(data: List<TokenListItem>?) {
        items.clear()
        if (data != null) {
            getData().addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<TokenListItem>, position: Int) {
        holder.bindData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TokenListItem> {
        // Any view type other than total or ongoing falls to the upcoming holder.
        return when (viewType) {
            TYPE_TOTAL -> TotalRemainingViewHolder(parent)
            TYPE_ONGOING -> OngoingTokenViewHolder(parent)
            else -> UpcomingTokenViewHolder(parent)
        }
    }

    inner class TotalRemainingViewHolder(parent: ViewGroup) : BaseViewHolder<TokenListItem>(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_total_remaing, parent, false)
    ) {
        override fun bindData(data: TokenListItem) {
            // The cast holds because this holder is only created for TYPE_TOTAL, and
            // getItemViewType gives TYPE_TOTAL only to TotalRemaining items.
            itemView.findViewById<TextView>(ViewIds.quota).text = (data as TokenListItem.TotalRemaining).quotaText
            itemView.findViewById<TextView>(ViewIds.assignTutorRemainQuota).run {
                // The remaining designate count is read from prefs at bind time, and its digits
                // are highlighted inside the formatted balance string. The line is visible only
                // for the "qa" teaching method.
                text = getHighlightedString(getString(StringResourceIds.balance_fav, AppPrefs.SubscriptionPrefs.remainDesignateCount), AppPrefs.SubscriptionPrefs.remainDesignateCount.toString(), ColorRes2.text100, true)
                visibleIf(teachingMethod == "qa")
            }
        }
    }

    open inner class OngoingTokenViewHolder(parent: ViewGroup) : BaseViewHolder<TokenListItem>(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_token, parent, false)
    ) {
        override fun bindData(data: TokenListItem) {
            val token = (data as TokenListItem.OngoingToken).token
            // Visibility is set on every bind because holders are recycled. An unlimited token
            // hides the quota icon and count, and the countdown icon shows only inside the
            // expiring-soon window.
            itemView.findViewById<ImageView>(ViewIds.quotaIcon).visibleIf(!token.isUnlimited)
            itemView.findViewById<TextView>(ViewIds.quotaCount).visibleIf(!token.isUnlimited)
            itemView.findViewById<ImageView>(ViewIds.countdownIcon).visibleIf(token.isExpiringSoon)
            itemView.findViewById<TextView>(ViewIds.quotaCount).text = token.remainingQuotas.toString()
            itemView.findViewById<TextView>(ViewIds.quotaTitle).text = token.title
            itemView.findViewById<TextView>(ViewIds.quotaDesc).run {
                text = token.getExpiryText()
                // The expiry text turns red in the same eight-day window that shows the countdown
                // icon, so the two stay in step.
                setTextColor(getColor(if (token.isExpiringSoon) ColorRes2.red100 else ColorRes2.text80))
            }
        }
    }

    inner class UpcomingTokenViewHolder(parent: ViewGroup) : BaseViewHolder<TokenListItem>(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_token, parent, false)
    ) {
        override fun bindData(data: TokenListItem) {
            val token = (data as TokenListItem.UpcomingToken).token
            itemView.findViewById<ImageView>(ViewIds.quotaIcon).visibleIf(!token.isUnlimited)
            itemView.findViewById<TextView>(ViewIds.quotaCount).visibleIf(!token.isUnlimited)
            itemView.findViewById<TextView>(ViewIds.quotaCount).text = token.remainingQuotas.toString()
            itemView.findViewById<TextView>(ViewIds.quotaTitle).text = token.title
            // Upcoming rows show a from/to range instead of expiry wording, and their quota icon
            // is always tinted with the muted text color.
            itemView.findViewById<TextView>(ViewIds.quotaDesc).text = token.getValidityText()
            itemView.findViewById<ImageView>(ViewIds.quotaIcon).setColorFilter(getColor(ColorRes2.text60))
        }
    }

    /**
     * Takes the first case that matches, so a token expiring today gets the one-day wording even
     * though it is also expiring soon. Example: an expiry 3 days away fails the today check,
     * matches isExpiringSoon and shows the day count. An expiry 30 days away shows the formatted
     * date. An expiry 12 years away shows no expiry. An expiry before today matches no case and
     * gives an empty string.
     */
    private fun Token.getExpiryText(): String {
        val expiredMills = getCalendar(expireAt).timeInMillis
        // Expiry dates beyond ten years from now are shown as having no expiry
        val maxOffsetDate = Calendar.getInstance().also { it.add(Calendar.YEAR, 10) }.timeInMillis
        val currentMills = Calendar.getInstance().timeInMillis

        // True when the expiry lies between now and ten years ahead. By the time this case is
        // checked, the today case and the eight-day case have already been taken.
        val isAlreadyExpired = currentMills <= expiredMills && expiredMills <= maxOffsetDate
        return when {
            // DateUtils.isToday compares calendar days, so an expiry earlier today that has
            // already passed also lands here.
            DateUtils.isToday(expiredMills) -> getString(StringResourceIds.balance_expire_1d)
            this.isExpiringSoon -> getString(StringResourceIds.balance_expire_7d, getDayDiff(expireAt))
            isAlreadyExpired -> getString(StringResourceIds.course_rent_purchase_history) + " " + getFormatDate(expireAt)
            expiredMills > maxOffsetDate -> getString(StringResourceIds.balance_expire_none)
            else -> ""
        }
    }

    /**
     * Builds the validity range for a token that has not started yet. The start is worded as today
     * when it falls on the current day, and an expiry more than ten years away drops the end date.
     * Example: a start tomorrow with an expiry one year away gives the from-to string with both
     * dates formatted.
     */
    private fun Token.getValidityText(): String {
        val validFrom = if (getCalendar(startAt).isToday()) {
            getString(StringResourceIds.common_today)
        } else {
            getFormatDate(startAt)
        }

        val expiredMills = getCalendar(expireAt).timeInMillis
        val maxOffsetDate = Calendar.getInstance().also { it.add(Calendar.YEAR, 10) }.timeInMillis

        return when {
            expiredMills > maxOffsetDate -> getString(StringResourceIds.balance_expire_from, validFrom)
            else -> getString(StringResourceIds.balance_expire_from_to, validFrom, getFormatDate(expireAt))
        }
    }

    // True from eight days before the expiry time up to the expiry time itself
    private val Token.isExpiringSoon: Boolean
        get() {
            // Example: an expiry on the 20th at noon gives a window from the 12th at noon to the
            // 20th at noon, with both ends included.
            val warningStartMills = getCalendar(expireAt).also { it.add(Calendar.DATE, -8) }.timeInMillis
            val expiredMills = getCalendar(expireAt).timeInMillis
            val currentMills = Calendar.getInstance().timeInMillis
            return warningStartMills <= currentMills && currentMills <= expiredMills
        }

    // A remaining quota of -1 marks a token without a quota limit
    private val Token.isUnlimited: Boolean
        get() = remainingQuotas == -1

    /**
     * Relies on TokenListAdapter's view type numbering to decide gaps and dividers.
     */
    class SectionDividerDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            // The last row gets no offset. Every other row gets a 1dp gap when the next row is a
            // token row of the same kind, and an 8dp gap otherwise. Skipping the last row also
            // keeps pos + 1 inside the list in isDividerNeeded.
            if (pos != parent.adapter!!.itemCount - 1) {
                if (isDividerNeeded(parent.adapter!!, pos)) {
                    outRect.set(0, 0, 0, dp(1))
                } else {
                    outRect.set(0, 0, 0, dp(8))
                }
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // The divider drawable and the paint are built on every draw pass. Each divider sits
            // in the gap below a qualifying row, inset 16dp inside the padding.
            val dividerDrawable = ContextCompat.getDrawable(appCxt(), DrawableIds.setting_divider)
            val left = parent.paddingLeft + dp(16)
            val right = parent.width - parent.paddingRight - dp(16)
            val childCount = parent.childCount
            val backgroundPaint = Paint().also {
                it.color = Color.WHITE
                it.isAntiAlias = true
            }
            // The last attached child is skipped, so no divider is drawn below it.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)

                if (isDividerNeeded(parent.adapter!!, pos)) {
                    // The top follows the child's bottom margin and translation, so dividers move
                    // with rows during item animations. A white strip is filled first, so the 16dp
                    // margins on each side of the divider show white.
                    val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.roundToInt()
                    val bottom = top + dividerDrawable!!.intrinsicHeight
                    c.drawRect(0f, top.toFloat(), (right + left).toFloat(), bottom.toFloat(), backgroundPaint)
                    dividerDrawable.setBounds(left, top, right, bottom)
                    dividerDrawable.draw(c)
                }
            }
        }

        // Consecutive token rows of the same kind are separated by a thin divider
        private fun isDividerNeeded(adapter: RecyclerView.Adapter<*>, pos: Int): Boolean {
            val type = adapter.getItemViewType(pos)
            val nextType = adapter.getItemViewType(pos + 1)
            // The total row never gets a divider, whatever row follows it.
            return (type == TYPE_ONGOING || type == TYPE_UPCOMING) && nextType == type
        }
    }

    companion object {
        /**
         * The values only need to be distinct. Both the adapter and the decoration compare against
         * them.
         */
        private const val TYPE_TOTAL = 1
        private const val TYPE_ONGOING = 2
        private const val TYPE_UPCOMING = 3
    }
}
