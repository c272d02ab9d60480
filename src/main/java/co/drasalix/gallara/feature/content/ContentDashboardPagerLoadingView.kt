/*
 * A shimmer placeholder with two shapes, selected by isMainPage. On the main page, the first fake
 * item inflates the main loading layout and fills its three card containers with three different
 * card layouts; every later item is a single card4 layout. Off the main page, each item is the
 * single-content layout with its container filled using card3 layouts. isMainPage is read on every
 * createFakeView call, so it must be set before the placeholders are created.
 */
package co.drasalix.gallara.feature.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.resources.LayoutIds
import app.resources.ViewIds

import co.drasalix.gallara.view.ShimmerPlaceholderLayout

class ContentDashboardPagerLoadingView : ShimmerPlaceholderLayout {
    /**
     * Defaults to true, so the main-page layout is used unless a caller sets this to false first.
     */
    var isMainPage = true
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createFakeView(viewType: Int): View {
        return if (isMainPage) {
            if (viewType == VIEW_TYPE_FAKE_FIRST_ITEM) {
                val num1View = inflateFakeView(LayoutIds.item_content_main_loading)
                // Containers 1, 3 and 5 are looked up by id inside the inflated main layout; each
                // one is paired with its own card layout.
                val loadingContainer1 = num1View.findViewById<LinearLayout>(ViewIds.fakeCardContainer1)
                fillFakeCardContainer(loadingContainer1, LayoutIds.item_content_loading_card1)

                val loadingContainer3 = num1View.findViewById<LinearLayout>(ViewIds.fakeCardContainer3)
                fillFakeCardContainer(loadingContainer3, LayoutIds.item_content_loading_card2)

                val loadingContainer5 = num1View.findViewById<LinearLayout>(ViewIds.fakeCardContainer5)
                fillFakeCardContainer(loadingContainer5, LayoutIds.item_content_loading_card3)
                num1View
            } else {
                // Items after the first on the main page need no filling and are returned exactly
                // as inflated.
                val num2View = inflateFakeView(LayoutIds.item_content_loading_card4)
                num2View
            }
        } else {
            inflateFakeView(LayoutIds.item_content_single_loading).apply {
                val loadingContainer = this.findViewById<LinearLayout>(ViewIds.fakeCardContainer)
                fillFakeCardContainer(loadingContainer, LayoutIds.item_content_loading_card3)
            }
        }
    }
}
