/*
 * Empty-state view that inflates its own layout in every constructor. `bindData` then fills in the
 * title, description, optional icon and optional call-to-action button from an `EmptyViewData`.
 */
package co.drasalix.gallara.feature.regularclass

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.app.core.R
import app.resources.ViewIds
import base.app.core.util.ext.ViewUtil

class LiveEmptyView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
    }

    /**
     * Inflating with this view as root adds the layout's children directly to this LinearLayout.
     * The null check skips inflation when no context is given.
     */
    private fun inflateLayout(context: Context?) {
        context?.let {
            LinearLayout.inflate(context, R.layout.view_live_empty, this)
        }
    }

    fun bindData(data: EmptyViewData) {
        findViewById<TextView>(ViewIds.title).text = data.title
        findViewById<TextView>(ViewIds.description).text = data.description

        // A null `imageRes` hides the icon without clearing it, so a previously set image stays on
        // the hidden view.
        findViewById<ImageView>(ViewIds.emptyIcon).let { imageView ->
            ViewUtil.visibleIf(imageView, data.imageRes != null)
            data.imageRes?.let {
                imageView.setImageResource(it)
            }
        }

        // The button is hidden when `ctaText` is null or empty, but its listener is still set. The
        // listener reads `ctaClickAction` from `data` only at click time.
        findViewById<TextView>(ViewIds.ctaButton).let { textView ->
            ViewUtil.visibleIf(textView, data.ctaText.isNullOrEmpty().not())
            textView.text = data.ctaText
            textView.setOnClickListener(CtaClickListener(data))
        }
    }
}
