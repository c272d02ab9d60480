/*
 * Shimmer placeholder for live lessons. It shows a section-title row for the top view type unless
 * `showLoadingTop` is turned off, and the home fake row otherwise.
 */
package co.drasalix.gallara.feature.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import base.app.core.R
import co.drasalix.gallara.view.ShimmerPlaceholderLayout as FakeLoadingView

class LiveLessonsLoadingView : FakeLoadingView {
    /**
     * Read on each `createFakeView` call. Setting it to false before placeholders are created
     * replaces the title row with a bottom row.
     */
    var showLoadingTop = true

    @LayoutRes
    private var loadingTopRes = R.layout.item_live_section_title_loading

    @LayoutRes
    private var fakeBottomRes = R.layout.item_live_home_loading_fake_bottom

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    private fun inflateView(@LayoutRes res: Int): View {
        return LayoutInflater.from(context).inflate(res, this, false)
    }

    /**
     * Example: with `showLoadingTop` false, a VIEW_TYPE_FAKE_TOP request still inflates the bottom
     * layout. With true, only that type gets the title layout.
     */
    override fun createFakeView(viewType: Int): View = if (showLoadingTop && viewType == VIEW_TYPE_FAKE_TOP) {
        inflateView(loadingTopRes)
    } else {
        inflateView(fakeBottomRes)
    }
}
