/*
 * Renders an edit-profile row that shows only a value text, with an arrow and a divider and no
 * title. setData writes the content, shows the arrow only when no content is given, toggles the
 * divider and attaches an optional listener.
 */
package co.drasalix.gallara.feature.editProfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf

class EditProfileItemViewBigContent : ConstraintLayout {
    constructor(context: Context) : super(context) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_item_view_bigcontent, this) }
        setBackgroundResource(ColorRes2.white100)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_item_view_bigcontent, this) }
        setBackgroundResource(ColorRes2.white100)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_item_view_bigcontent, this) }
        setBackgroundResource(ColorRes2.white100)
    }

    private fun setContent(content: String?) {
        // Unlike the titled row, only null or "" is skipped here, so whitespace-only content is
        // written.
        if (!content.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.content).text = content
        }
    }

    private fun setArrowVisibility(content: String?) {
        // The arrow and the content are complementary: for null or "" the arrow appears and the
        // old text stays.
        findViewById<ImageView>(ViewIds.arrow).visibleIf(content.isNullOrEmpty())
    }

    private fun setDividerVisibility(showDivider: Boolean) {
        findViewById<View>(ViewIds.divider).visibleIf(showDivider)
    }

    fun setData(content: String? = null, hideDivider: Boolean = false, onClickListener: OnClickListener? = null) {
        setContent(content)
        setArrowVisibility(content)
        setDividerVisibility(hideDivider.not())
        // A null listener keeps any listener set earlier.
        onClickListener?.let { setOnClickListener(it) }
    }
}
