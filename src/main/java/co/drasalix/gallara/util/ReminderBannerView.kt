/*
 * Provides a banner view that inflates its own layout and recolours a background, an icon and a
 * text according to a numeric status. Each constructor calls applyAttributes, which inflates the
 * layout and then applies the XML attributes through the same public setters that callers use
 * later. Every setter looks up its child view by id on each call, so the inflated layout must
 * contain statusView, statusBackground, statusIcon and statusText.
 */
package co.drasalix.gallara.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StyleableRes
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getString

class ReminderBannerView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        applyAttributes(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        applyAttributes(context, attributeSet)
    }

    private fun applyAttributes(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            View.inflate(context, LayoutIds.view_reminder_banner, this)
        }
        // Attributes are read through the view's own context. When attrs is null, the defaults
        // below apply: status STATUS_SUCCESS, no text, and the icon hidden.
        val typedArray = this.context.theme.obtainStyledAttributes(attrs, StyleableRes.ReminderBannerView, 0, 0)
        try {
            setReminderStatus(typedArray.getInteger(StyleableRes.ReminderBannerView_reminderStatus, STATUS_SUCCESS))
            typedArray.getString(StyleableRes.ReminderBannerView_reminderText)?.let {
                setReminderText(it)
            }
            // This runs after setReminderStatus, so the XML flag decides whether the icon is
            // visible. For example, showIcon true makes the icon visible again even after
            // STATUS_PROMOTION has hidden it.
            showIcon(typedArray.getBoolean(StyleableRes.ReminderBannerView_showIcon, false))
        } finally {
            // The finally block returns the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    /**
     * Applies one value to all four sides of the inner statusView, not to this outer layout.
     */
    fun setPadding(padding: Int) {
        findViewById<ConstraintLayout>(ViewIds.statusView).setPadding(padding, padding, padding, padding)
    }

    /**
     * Each branch changes only some properties, and the rest keep their earlier values. ERROR,
     * PROMOTION and INSTRUCTION do not set a text colour. Only PROMOTION and INSTRUCTION change
     * the icon's visibility, setting it to GONE, and no branch makes it visible again; only
     * showIcon(true) does that.
     */
    fun setReminderStatus(reminderStatus: Int) {
        when (reminderStatus) {
            STATUS_SUCCESS -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.green100))
                findViewById<ImageView>(ViewIds.statusIcon).apply {
                    clearColorFilter()
                    setColorFilter(getColor(ColorRes2.white))
                    setImageResource(DrawableIds.ic_verified_160)
                }
                findViewById<TextView>(ViewIds.statusText).setTextColor(getColor(ColorRes2.white))
            }
            STATUS_WARNING -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.yellow100))
                findViewById<ImageView>(ViewIds.statusIcon).apply {
                    clearColorFilter()
                    setColorFilter(getColor(ColorRes2.white))
                    setImageResource(DrawableIds.ic_warning_160)
                }
                findViewById<TextView>(ViewIds.statusText).setTextColor(getColor(ColorRes2.white))
            }
            STATUS_ERROR -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.red100))
                findViewById<ImageView>(ViewIds.statusIcon).apply {
                    clearColorFilter()
                    setColorFilter(getColor(ColorRes2.white))
                    setImageResource(DrawableIds.ic_ban)
                }
            }
            STATUS_PROMOTION -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.purple100))
                findViewById<ImageView>(ViewIds.statusIcon).visibility = View.GONE
            }
            STATUS_INSTRUCTION -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.text100))
                findViewById<ImageView>(ViewIds.statusIcon).visibility = View.GONE
            }
            STATUS_SUCCESS_LIGHT -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.green10))
                // The light variants clear the icon tint without setting a new one, so the icon
                // keeps its own drawable colours. ERROR_LIGHT is the exception and tints it red.
                findViewById<ImageView>(ViewIds.statusIcon).apply {
                    clearColorFilter()
                    setImageResource(DrawableIds.ic_verified_160)
                }
                findViewById<TextView>(ViewIds.statusText).setTextColor(getColor(ColorRes2.text100))
            }
            STATUS_WARNING_LIGHT -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.yellow10))
                findViewById<ImageView>(ViewIds.statusIcon).apply {
                    clearColorFilter()
                    setImageResource(DrawableIds.ic_warning_160)
                }
                findViewById<TextView>(ViewIds.statusText).setTextColor(getColor(ColorRes2.text100))
            }
            STATUS_ERROR_LIGHT -> {
                findViewById<ImageView>(ViewIds.statusBackground).setColorFilter(getColor(ColorRes2.red10))
                findViewById<ImageView>(ViewIds.statusIcon).apply {
                    clearColorFilter()
                    setColorFilter(getColor(ColorRes2.red100))
                    setImageResource(DrawableIds.ic_ban)
                }
                findViewById<TextView>(ViewIds.statusText).setTextColor(getColor(ColorRes2.text100))
            }
        }
        // Only STATUS_NOT_SHOWN (-1) hides the banner. An unlisted value such as 99 matches no
        // branch and leaves the colours as they were, but the banner is still shown.
        findViewById<ConstraintLayout>(ViewIds.statusView).visibleIf(reminderStatus != STATUS_NOT_SHOWN)
    }

    /**
     * Overload for a string resource id. The XML attribute path uses the String overload below.
     */
    fun setReminderText(@StringRes textRes: Int) {
        findViewById<TextView>(ViewIds.statusText).text = getString(textRes)
    }

    fun showIcon(shouldShow: Boolean) {
        findViewById<ImageView>(ViewIds.statusIcon).visibleIf(shouldShow)
    }

    fun setReminderText(text: String) {
        findViewById<TextView>(ViewIds.statusText).text = text
    }

    /**
     * These are the integer values accepted by the reminderStatus attribute and by
     * setReminderStatus.
     */
    companion object {
        const val STATUS_NOT_SHOWN = -1
        const val STATUS_SUCCESS = 0
        const val STATUS_WARNING = 1
        const val STATUS_ERROR = 2
        const val STATUS_PROMOTION = 3
        const val STATUS_INSTRUCTION = 4
        const val STATUS_SUCCESS_LIGHT = 5
        const val STATUS_WARNING_LIGHT = 6
        const val STATUS_ERROR_LIGHT = 7
    }
}
