/*
 * A LinearLayout for empty states, which inflates its layout as soon as it is constructed.
 * bindData fills the title and description, shows the icon only when there is an image resource,
 * and shows the call-to-action button only when there is a label. setCenter switches the view's
 * own height between filling its parent and wrapping its content.
 */
package co.drasalix.gallara.feature.content

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.content.ContentEmptyUi as ContentEmptyUiModel

import app.resources.LayoutIds
import app.resources.ViewIds

import app.ui2.visibleIf

class ContentEmptyView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        context?.let {
            inflate(context, LayoutIds.view_content_empty, this)
        }
    }

    fun bindData(data: ContentEmptyUiModel) {
        findViewById<TextView>(ViewIds.title).text = data.title
        findViewById<TextView>(ViewIds.description).text = data.description

        // set image
        findViewById<ImageView>(ViewIds.emptyIcon).visibleIf(data.imageRes != null)
        // When imageRes is null the icon is hidden but keeps any drawable it was given earlier.
        data.imageRes?.let {
            findViewById<ImageView>(ViewIds.emptyIcon).setImageResource(it)
        }

        // set cta
        findViewById<TextView>(ViewIds.ctaButton).apply {
            // Both a null ctaText and an empty ctaText hide the button.
            val buttonVisible = !data.ctaText.isNullOrEmpty()
            visibleIf(buttonVisible)
            text = data.ctaText
            // The click listener is attached even when the button is hidden. If ctaClickAction is
            // null, a click does nothing.
            setOnClickListener {
                data.ctaClickAction?.invoke()
            }
        }
    }

    fun setCenter(centered: Boolean) {
        // Layout params must already be set, for example by adding the view to a parent. A null
        // value cannot be assigned to this non-null type and would throw.
        val layoutParams: ViewGroup.LayoutParams = this.layoutParams
        layoutParams.height = if (centered) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // Gravity is CENTER in both modes, but children only centre within the full parent height
        // when the height is MATCH_PARENT.
        gravity =  Gravity.CENTER
        // The params are assigned back so the changed height takes effect in the next layout pass.
        this.layoutParams = layoutParams
    }
}
