/*
 * Shimmer placeholder for a live-classes list. It picks one of two fake row layouts depending on
 * the requested view type.
 */
package co.drasalix.gallara.feature.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import base.app.core.R
import co.drasalix.gallara.view.ShimmerPlaceholderLayout as FakeLoadingView

class LiveClassesLoadingView : FakeLoadingView {


    @LayoutRes
    private var fakeTopRes = R.layout.item_live_class_loading_fake_top
    @LayoutRes
    private var fakeBottomRes = R.layout.item_live_class_loading_fake_bottom

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Only VIEW_TYPE_FAKE_TOP gets the top layout. Every other type, including unexpected ones,
     * gets the bottom layout. Inflating with attachToRoot false leaves adding the view to the
     * caller.
     */
    override fun createFakeView(viewType: Int): View {

        return if (viewType == VIEW_TYPE_FAKE_TOP) {
            LayoutInflater.from(context).inflate(fakeTopRes, this, false)
        } else {
            LayoutInflater.from(context).inflate(fakeBottomRes, this, false)
        }
    }
}
