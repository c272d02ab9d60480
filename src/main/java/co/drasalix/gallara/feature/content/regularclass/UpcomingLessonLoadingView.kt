/*
 * Fills the upcoming lessons shimmer placeholder with one repeated row. createFakeView ignores its
 * index and returns the same content-loading layout for every position, inflated through the
 * inherited inflateFakeView.
 */
package co.drasalix.gallara.feature.content.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.resources.LayoutIds
import co.drasalix.gallara.view.ShimmerPlaceholderLayout

class UpcomingLessonLoadingView : ShimmerPlaceholderLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun createFakeView(index: Int): View {
        return inflateFakeView(LayoutIds.item_upcoming_lessons_content_loading)
    }

}
