/*
 * Inflates a shared layout holding an icon, title, description, text block and divider, then
 * reconfigures those children for whichever SectionTitle variant is passed to setup. setup
 * dispatches on the variant: an empty title hides the icon and text and makes the divider
 * invisible, a left-icon title fills the text and wires the icon's click to the item's callback,
 * and a center title hides the icon, centers the text and adds a top margin to the divider. The
 * update methods change single views directly and can be used apart from setup. Views are looked
 * up by id on every call, never cached.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIfAndSetup

class BottomSheetIconTitle: ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Inflating with this as the root attaches the layout's views as children, so every later
        // findViewById depends on each constructor doing this.
        inflate(getContext(), LayoutIds.bottom_sheet_icon_title, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), LayoutIds.bottom_sheet_icon_title, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), LayoutIds.bottom_sheet_icon_title, this)
    }

    fun updateDescription(newText: String) {
        findViewById<TextView>(ViewIds.description).run {
            visibility = View.VISIBLE
            setText(newText)
        }
    }

    fun updateIcon(@DrawableRes iconId: Int) {
        findViewById<ImageView>(ViewIds.icon).setImageResource(iconId)
    }

    fun updateTitle(newText: String) {
        findViewById<TextView>(ViewIds.title).setText(newText)
    }

    private fun bindTextItem(item: SectionTitle.CenterTitle) {
        findViewById<TextView>(ViewIds.title).text = item.title
        findViewById<TextView>(ViewIds.description).run {
            visibleIfAndSetup(item.description != null) {
                text = item.description
            }
        }
        findViewById<ImageView>(ViewIds.icon).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.textLayout).gravity = Gravity.CENTER
        // 調整 DividerView 顯示
        findViewById<View>(ViewIds.divider).run {
            // The cast assumes the divider sits directly in this ConstraintLayout; reassigning
            // layoutParams makes the 16dp top margin take effect.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 16.dp(), 0, 0)
            layoutParams = params
        }
    }

    private fun bindDividerOnly() {
        findViewById<ImageView>(ViewIds.icon).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.textLayout).visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the divider's space in the layout.
        findViewById<View>(ViewIds.divider).visibility = View.INVISIBLE
    }

    private fun bindIconItem(item: SectionTitle.LeftIconTitle) {
        findViewById<TextView>(ViewIds.title).text = item.title
        findViewById<TextView>(ViewIds.description).run {
            visibleIfAndSetup(item.description != null) {
                text = item.description
            }
        }
        findViewById<ImageView>(ViewIds.icon).run {
            setOnClickListener { invokeClick(item, it) }
            // A null icon leaves whatever drawable the view already shows.
            item.icon?.let { iconId -> setImageResource(iconId) }
        }
    }

    private fun invokeClick(item: SectionTitle.LeftIconTitle, view: View) {
        item.onClick.invoke()
    }

    fun setup(type: SectionTitle) {
        when (type) {
            is SectionTitle.EmptyTitle -> bindDividerOnly()
            is SectionTitle.LeftIconTitle -> bindIconItem(type)
            is SectionTitle.CenterTitle -> bindTextItem(type)
        }
    }
}
