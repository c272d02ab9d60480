/*
 * A ConstraintLayout that inflates a reminder banner into itself and styles it by an integer
 * status constant. Every constructor funnels into init, which inflates the layout first and then
 * applies the optional bottomReminderStatus and bottomReminderText XML attributes. After
 * construction, setStatus and setReminderText change the banner by looking up its child views by
 * id on each call.
 */
package co.drasalix.gallara.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import co.drasalix.gallara.R
import app.ui2.visibleIf

class BottomReminderView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // Inflation has to happen before setStatus below, since setStatus looks up statusView and
        // statusIcon among the inflated children.
        context?.also {
            inflate(it, R.layout.view_bottom_reminder, this)
        }

        val ta = getContext().theme.obtainStyledAttributes(
            attrs,
            R.styleable.BottomReminderView,
            0, 0
        )
        try {
            // With no attribute set, the status defaults to STATUS_SUCCESS, so a banner declared
            // in XML shows as green and visible.
            val status = ta.getInteger(R.styleable.BottomReminderView_bottomReminderStatus, STATUS_SUCCESS)
            setStatus(status)

            val str = ta.getString(R.styleable.BottomReminderView_bottomReminderText)
            // Text is only set when the attribute is present, leaving the layout's own text
            // otherwise.
            if (str != null) {
                setReminderText(str)
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if setStatus throws.
            ta.recycle()
        }
    }

    fun setReminderText(text: String) {
        findViewById<TextView>(R.id.statusText).text = text
    }

    fun setReminderText(@StringRes res: Int) {
        // The string is resolved through ResourceHelper rather than this view's context.
        findViewById<TextView>(R.id.statusText).text = ResourceHelper.getString(res)
    }

    /**
     * STATUS_NOT_SHOWN matches no branch and only hides the banner, keeping its previous styling.
     * Any other unmatched value, such as 5, leaves the styling unchanged but shows the banner.
     */
    fun setStatus(status: Int) {
        when (status) {
            STATUS_SUCCESS -> {
                findViewById<ConstraintLayout>(R.id.statusView).setBackgroundResource(R.drawable.bg_green100_radius_4dp)
                findViewById<ImageView>(R.id.statusIcon).setImageResource(R.drawable.ic_verified_160)
                findViewById<ImageView>(R.id.statusIcon).visibility = View.VISIBLE
            }

            STATUS_WARNING -> {
                findViewById<ConstraintLayout>(R.id.statusView).setBackgroundResource(R.drawable.bg_yellow100_radius_4dp)
                findViewById<ImageView>(R.id.statusIcon).setImageResource(R.drawable.ic_warning_160)
                findViewById<ImageView>(R.id.statusIcon).visibility = View.VISIBLE
            }

            STATUS_ERROR -> {
                findViewById<ConstraintLayout>(R.id.statusView).setBackgroundResource(R.drawable.bg_red100_radius_4dp)
                // Error has a red background and no icon; the icon stays GONE until success or
                // warning sets it VISIBLE again.
                findViewById<ImageView>(R.id.statusIcon).visibility = View.GONE

            }

        }
        findViewById<ConstraintLayout>(R.id.statusView).visibleIf(status != STATUS_NOT_SHOWN)
    }


    companion object {
        /**
         * Values read from bottomReminderStatus are compared against these constants.
         */
        const val STATUS_NOT_SHOWN = -1
        const val STATUS_SUCCESS = 0
        const val STATUS_WARNING = 1
        const val STATUS_ERROR = 2
    }
}
