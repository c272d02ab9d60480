/*
 * Supplies the placeholder rows for the home screen's shimmer loading state. createFakeView
 * chooses a layout by view type: VIEW_TYPE_FAKE_FIRST_ITEM gets the top layout, and any other type
 * gets the item layout with its three card containers filled with card placeholders.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.resources.LayoutIds
import app.resources.ViewIds

class HomeLoadingView : ShimmerPlaceholderLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun createFakeView(viewType: Int): View {
        return when (viewType) {
            VIEW_TYPE_FAKE_FIRST_ITEM -> {
                inflateFakeView(LayoutIds.item_home_loading_top)
            }
            else -> {
                // Each fillFakeCardContainer call pairs one container in the inflated item with
                // one card layout.
                inflateFakeView(LayoutIds.item_home_loading).apply {
                    fillFakeCardContainer(findViewById<LinearLayout>(ViewIds.fakeCardContainer1), LayoutIds.item_home_loading_card1)
                    fillFakeCardContainer(findViewById<LinearLayout>(ViewIds.fakeCardContainer2), LayoutIds.item_home_loading_card2)
                    fillFakeCardContainer(findViewById<LinearLayout>(ViewIds.fakeCardContainer4), LayoutIds.item_home_loading_card3)
                }
            }
        }
    }
}
