/*
 * Builds a vertically centered empty-list message in code: a bold 16sp title above a 14sp
 * description, with dark and lighter text colours. init runs once from the constructor and creates
 * a single margin set that both text views receive.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ColorRes2
import app.resources2.DimenIds
import app.resources.StringResourceIds
import app.ui3.getColorExt
import app.ui3.getString

class ListEmptyStateView @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        init(context)
    }

    private fun init(context: Context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // This one LayoutParams instance is shared by both TextViews, so changing its margins
        // affects both. Dimensions are cut to whole pixels by toInt.
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = context.resources.getDimension(DimenIds.round_corner_radius).toInt()
            leftMargin = context.resources.getDimension(DimenIds.profile_info_icon_size).toInt()
            rightMargin = context.resources.getDimension(DimenIds.profile_info_icon_size).toInt()

            addTitle(this)
            addDescription(this)
        }
    }

    private fun addTitle(params: LayoutParams) {
        addView(TextView(context).apply {
            layoutParams = params
            setTextColor(getColorExt(ColorRes2.text100))
            textSize = 16F
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER_HORIZONTAL
            text = getString(StringResourceIds.new_list_empty_title)
        })
    }

    private fun addDescription(params: LayoutParams) {
        addView(TextView(context).apply {
            layoutParams = params
            setTextColor(getColorExt(ColorRes2.text80))
            textSize = 14F
            gravity = Gravity.CENTER_HORIZONTAL
            text = getString(StringResourceIds.new_list_empty_desc)
        })
    }
}
