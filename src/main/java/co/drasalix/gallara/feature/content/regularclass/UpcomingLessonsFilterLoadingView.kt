/*
 * Builds the shimmer placeholder for the upcoming lessons filter, using one filter layout for
 * every index and laid out as not vertical.
 */
package co.drasalix.gallara.feature.content.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.resources.LayoutIds
import app.ui2.dp
import co.drasalix.gallara.view.ShimmerPlaceholderLayout

class UpcomingLessonsFilterLoadingView : ShimmerPlaceholderLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun isVertical(): Boolean {
        return false
    }

    override fun createFakeView(index: Int): View {
        return inflateFakeView(LayoutIds.item_upcoming_lessons_filter_loading).apply {
            // Only the first item gets an 8dp margin through setMargin; every later item is
            // returned exactly as inflated.
            if (index == VIEW_TYPE_FAKE_FIRST_ITEM) {
                setMargin(dp(8))
            }
        }
    }
}
