/*
 * Renders a generic edit-profile row with a title, an optional value text, an arrow, a divider and
 * an optional description under the header. setData applies these in a fixed order, ending with
 * changeability and the description. updateContent and the public setArrowVisibility adjust a row
 * afterwards, and setDataWithoutContent builds one with no value text.
 */
package co.drasalix.gallara.feature.editProfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getColor

class EditProfileItemView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_item_view, this) }
        setBackgroundResource(ColorRes2.white100)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_item_view, this) }
        setBackgroundResource(ColorRes2.white100)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_item_view, this) }
        setBackgroundResource(ColorRes2.white100)
    }

    /**
     * The view argument is not used; this just runs the action.
     */
    private fun invokeClickAction(action: (() -> Unit), view: View) {
        action()
    }

    private fun setTitle(title: String?) {
        findViewById<TextView>(ViewIds.title).text = title
    }

    private fun setContent(content: String?) {
        // Null or blank content leaves whatever text the view already holds, for example from an
        // earlier updateContent call.
        if (!content.isNullOrBlank()) {
            findViewById<TextView>(ViewIds.content).text = content
        }
    }

    private fun setDescription(description: String?) {
        findViewById<TextView>(ViewIds.description).visibleIfAndSetup(!description.isNullOrBlank()) { descView ->
            descView.text = description

            // give the header layout a 16dp top and bottom margin
            val headerLayout = findViewById<LinearLayout>(ViewIds.headerLayout)
            val layoutParams = headerLayout.layoutParams as ConstraintLayout.LayoutParams
            // Left and right margins are kept from the current params and only top and bottom
            // change; a later call with no description does not reset them.
            layoutParams.setMargins(layoutParams.leftMargin, dp(16), layoutParams.rightMargin, dp(16))
            headerLayout.layoutParams = layoutParams
        }
    }

    fun updateContent(content: String) {
        findViewById<TextView>(ViewIds.content).text = content
    }

    fun setArrowVisibility(b: Boolean) {
        findViewById<ImageView>(ViewIds.arrow).visibleIf(b)
    }

    private fun setChangeable(isChangeable: Boolean) {
        if (isChangeable) {
            findViewById<TextView>(ViewIds.content).setTextColor(getColor(ColorRes2.text80))
        } else {
            // Passing true does not set clickability back; only a later setOnClickListener, which
            // in Android makes the view clickable, does.
            this.isClickable = false
            findViewById<TextView>(ViewIds.content).setTextColor(getColor(ColorRes2.text60))
        }
    }

    private fun setArrowVisibility(content: String?) {
        // The arrow shows only when there is no value: for null or "" it is shown, while "  "
        // hides it even though setContent skips writing that text.
        setArrowVisibility(content.isNullOrEmpty())
    }

    private fun setDividerVisibility(showDivider: Boolean) {
        findViewById<View>(ViewIds.divider).visibleIf(showDivider)
    }

    fun setData(title: String, content: String? = null, hideDivider: Boolean = false, onClickListener: OnClickListener? = null, onClickAction: (() -> Unit)? = null, canChange: Boolean = true, description: String? = null) {
        setTitle(title)
        setContent(content)
        setArrowVisibility(content)
        setDividerVisibility(hideDivider.not())
        // When both onClickAction and onClickListener are given, the second call replaces the
        // first, since a view holds one click listener.
        onClickAction?.let { action -> setOnClickListener { invokeClickAction(action, it) } }
        onClickListener?.let { setOnClickListener(it) }
        // This runs after the listeners because setting a listener makes the view clickable again,
        // which would undo the disabled state.
        setChangeable(canChange)
        setDescription(description)
    }

    fun setDataWithoutContent(title: String, hideDivider: Boolean, onClickListener: OnClickListener) {
        setTitle(title)
        // GONE removes the value text from layout; the arrow and description are left as they
        // were.
        findViewById<TextView>(ViewIds.content).visibility = View.GONE
        setDividerVisibility(hideDivider.not())
        setOnClickListener(onClickListener)
    }
}
