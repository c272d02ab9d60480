/*
 * Renders a section header for the edit-profile screen: a title, an info icon and a required hint,
 * each switched by setData. No state is kept beyond the child views, so each setData call resets
 * all three visual parts but not the click listener.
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

class EditProfileTitleView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_title_view, this) }
        setBackgroundResource(ColorRes2.white100)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_title_view, this) }
        setBackgroundResource(ColorRes2.white100)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_title_view, this) }
        setBackgroundResource(ColorRes2.white100)
    }

    private fun setTitle(title: String?) {
        findViewById<TextView>(ViewIds.title).text = title
    }

    private fun setInfoIconVisibility(b: Boolean) {
        findViewById<ImageView>(ViewIds.info_icon).visibleIf(b)
    }
    private fun setIsRequiredHint(b: Boolean) {
        findViewById<TextView>(ViewIds.required_hint).visibleIf(b)
    }

    /**
     * Both flags default to false, so a bare setData(title) hides the icon and the hint; a given
     * listener makes the whole header clickable.
     */
    fun setData(title: String, showInfoIcon: Boolean = false, isRequired: Boolean = false, onClickListener: OnClickListener? = null) {
        setTitle(title)
        setInfoIconVisibility(showInfoIcon)
        setIsRequiredHint(isRequired)
        // Passing null leaves an earlier listener attached.
        onClickListener?.let { setOnClickListener(it) }
    }
}
