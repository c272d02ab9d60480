/*
 * Supplies placeholder rows for the live classes shimmer loading layout: the item at
 * VIEW_TYPE_FAKE_FIRST_ITEM gets the top-style layout and every other index gets the bottom-style
 * one.
 */
package co.drasalix.gallara.feature.content.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import app.resources.LayoutIds
import co.drasalix.gallara.view.ShimmerPlaceholderLayout

class LiveClassesLoadingView : ShimmerPlaceholderLayout {

    @LayoutRes private var fakeTopLayout = LayoutIds.item_live_class_loading_fake_top
    @LayoutRes private var fakeBottomLayout = LayoutIds.item_live_class_loading_fake_bottom

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Inflating with this view as parent only gives the row matching layout params; because
     * attachToRoot is false, the returned view is not added here and the caller must add it.
     */
    override fun createFakeView(index: Int): View {
        return if (index == VIEW_TYPE_FAKE_FIRST_ITEM) {
            LayoutInflater.from(context).inflate(fakeTopLayout, this, false)
        } else {
            LayoutInflater.from(context).inflate(fakeBottomLayout, this, false)
        }
    }
}
