/*
 * A horizontal shimmer placeholder where every fake item inflates the same loading layout. The
 * first fake item and all later ones differ only in the first setMargin argument: 32dp for the
 * first and 24dp for the rest. Both use 12dp as the second argument.
 */
package co.drasalix.gallara.feature.content

import android.content.Context
import android.util.AttributeSet
import android.view.View

import app.resources.LayoutIds

import app.ui2.dp

import co.drasalix.gallara.view.ShimmerPlaceholderLayout

class ContentDashboardFilterLoadingView : ShimmerPlaceholderLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returning false is this subclass's answer to the base layout's orientation query.
     */
    override fun isVertical(): Boolean = false

    override fun createFakeView(viewType: Int): View {
        val marginTop12dp = dp(12)

        return if (viewType == VIEW_TYPE_FAKE_FIRST_ITEM) {
            val num1View = inflateFakeView(LayoutIds.item_content_filter_loading)
            num1View.apply { setMargin(dp(32), marginTop12dp) }
        } else {
            val num2View = inflateFakeView(LayoutIds.item_content_filter_loading)
            num2View.apply { setMargin(dp(24), marginTop12dp) }
        }
    }
}
