package app.dordemex.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fennelix.FenneLixItem.DordeMexItem
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui3.CommonUtils
import app.ui3.fromHtml
import app.ui3.getColor
import app.ui3.setRoundedCornerImageSource

/**
 * Binds one study planet row, showing its unread count and notification state.
 */
class DordeMexInfoViewHolder constructor(
    itemView: View,
    onClick: (() -> Unit)? = null
) : BaseViewHolder<DordeMexItem>(itemView) {

    init {
        itemView.findViewById<ConstraintLayout>(ViewIds.rootLayout).setOnClickListener { clickView ->
            invokeClickCallback(onClick, clickView)
        }
        itemView.findViewById<ImageView>(ViewIds.image).apply {
            // Clips the image to its view outline.
            clipToOutline = true
        }
    }

    private fun invokeClickCallback(onClick: (() -> Unit)?, view: View) {
        onClick?.invoke()
    }

    override fun bindData(data: DordeMexItem) = with(itemView) {
        with(data.studyPostSnapshot) {
            // With no pictureUrl the image view is not touched.
            pictureUrl?.also { pictureUrl ->
                findViewById<ImageView>(ViewIds.image).setRoundedCornerImageSource(
                    pictureUrl,
                    4.dp(),
                    DrawableIds.ic_dordemex_headshot
                )
            }
            findViewById<TextView>(ViewIds.description).text = fromHtml(description)
            // A null or empty publishTime leaves the time text as it was.
            publishTime?.takeIf { it.isNotEmpty() }?.also {
                findViewById<TextView>(ViewIds.time).text =
                    CommonUtils.getTimeDifferenceFromNow(publishTime)
            }
            // The unread state must be applied before the notification state. When notifications
            // are off, the second call sets the root background to transparent, replacing blue10.
            applyUnreadState(itemView, unreadCount)
        }
        applyNotificationState(this@with, data.isNotificationOn)
    }

    private fun applyNotificationState(view: View, notificationOn: Boolean) = with(view) {
        // The description uses text100 when notifications are on and text60 when they are off.
        findViewById<TextView>(ViewIds.description).setTextColor(getColor(if (notificationOn) ColorRes2.text100 else ColorRes2.text60))
        findViewById<TextView>(ViewIds.unread).setBackgroundResource(if (notificationOn) DrawableIds.bg_blue100_sausage else DrawableIds.bg_blue80_sausage)
        // When notifications are on, the background set by applyUnreadState is kept.
        if (!notificationOn) {
            findViewById<ConstraintLayout>(ViewIds.rootLayout).setBackgroundResource(ColorRes2.transparent)
        }
    }

    private fun applyUnreadState(view: View, unreadCount: Int) {
        if (unreadCount > 0) {
            view.findViewById<ConstraintLayout>(ViewIds.rootLayout).setBackgroundResource(ColorRes2.blue10)
            view.findViewById<TextView>(ViewIds.unread).visibility = View.VISIBLE
            // Counts from 1 to 99 are shown as they are. 100 or more shows "99+", so 150 gives
            // "99+".
            view.findViewById<TextView>(ViewIds.unread).text = if (unreadCount < 100) {
                unreadCount.toString()
            } else {
                "99+"
            }
            view.findViewById<TextView>(ViewIds.description).typeface = Typeface.DEFAULT_BOLD
        } else {
            view.findViewById<ConstraintLayout>(ViewIds.rootLayout).setBackgroundResource(ColorRes2.transparent)
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            view.findViewById<TextView>(ViewIds.unread).visibility = View.INVISIBLE
            view.findViewById<TextView>(ViewIds.description).typeface = Typeface.DEFAULT
        }
    }

    companion object {
        /**
         * The row is inflated with parent for layout params but not attached, since the list
         * attaches it.
         */
        fun create(
            parent: ViewGroup,
            onClick: (() -> Unit)? = null
        ): DordeMexInfoViewHolder = DordeMexInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_study_planet_info, parent, false),
            onClick
        )
    }
}
