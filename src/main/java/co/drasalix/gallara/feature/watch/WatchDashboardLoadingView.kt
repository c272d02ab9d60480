/*
 * Supplies placeholder rows for the watch dashboard while it loads by implementing the
 * FakeLoadingView hook that builds one view per view type.
 */
package co.drasalix.gallara.feature.watch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import co.drasalix.gallara.R
import co.drasalix.gallara.view.FakeLoadingView

class WatchDashboardLoadingView : FakeLoadingView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createFakeView(viewType: Int): View {
        // VIEW_TYPE_FAKE_TOP gets the top placeholder layout; any other type falls through to the
        // bottom layout.
        return if (viewType == VIEW_TYPE_FAKE_TOP) {
            // Passing this as root with attachToRoot false applies this view's layout params to
            // the row without attaching it here.
            LayoutInflater.from(context).inflate(R.layout.item_watch_loading_fake_top, this, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_watch_loading_fake_bottom, this, false)
        }
    }
}
