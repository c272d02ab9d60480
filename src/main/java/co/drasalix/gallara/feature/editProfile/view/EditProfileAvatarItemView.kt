/*
 * Renders one edit-profile row with a title, a circular image loaded from a URL and an optional
 * description, all held in an inflated layout. Callers fill it through setData, and call
 * setDescription separately, since setData never touches the description.
 */
package co.drasalix.gallara.feature.editProfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.setCircledImageUrl

class EditProfileAvatarItemView : ConstraintLayout {
    /**
     * Each constructor inflates the same layout with this as the parent, so the child views exist
     * before any setter looks them up by id.
     */
    constructor(context: Context) : super(context) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_avatar_item_view, this) }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_avatar_item_view, this) }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_avatar_item_view, this) }
    }

    private fun setTitle(title: String?) {
        findViewById<TextView>(ViewIds.title).text = title
    }

    fun setDescription(description: String?) {
        findViewById<TextView>(ViewIds.desc).text = description
        // A blank description such as "  " is still written, but visibleIf gets false for it.
        findViewById<TextView>(ViewIds.desc).visibleIf(!description.isNullOrBlank())
    }

    private fun setCircleImageView(imageUrl: String?) {
        val imageView = findViewById<ImageView>(ViewIds.circleImageView)
        imageView.setCircledImageUrl(imageUrl)
    }

    fun setData(title: String, imageUrl: String? = null, onClickListener: OnClickListener? = null) {
        setTitle(title)
        setCircleImageView(imageUrl)
        // A null listener leaves any earlier listener in place rather than clearing it.
        onClickListener?.let { setOnClickListener(it) }
    }
}
