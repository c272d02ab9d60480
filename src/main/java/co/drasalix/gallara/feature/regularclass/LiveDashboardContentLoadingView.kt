/*
 * Shimmer placeholder whose fake row layout depends on `pagerType`. It uses the class layout for
 * "TYPE_CLASS" and the home layout otherwise, whatever the view type.
 */
package co.drasalix.gallara.feature.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import base.app.core.R
import co.drasalix.gallara.view.ShimmerPlaceholderLayout as FakeLoadingView

class LiveDashboardContentLoadingView : FakeLoadingView {
    var pagerType = ""

    /**
     * Evaluated on each `createFakeView` call, so `pagerType` must be set before placeholders are
     * built. Any other value, including the default empty string, selects the home layout.
     */
    private val fakeView: Int
        get() = when (pagerType) {
            "TYPE_CLASS" -> R.layout.item_live_class_loading_fake_bottom
            else -> R.layout.item_live_home_loading_fake_bottom
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun createFakeView(viewType: Int): View {
        return LayoutInflater.from(context).inflate(fakeView, this, false)
    }
}
