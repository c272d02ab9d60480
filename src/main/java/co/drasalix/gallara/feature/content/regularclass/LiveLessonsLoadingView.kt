/*
 * Supplies placeholder views for the live lessons shimmer layout, where showLoadingTop decides
 * whether the first item is a section title placeholder.
 */
package co.drasalix.gallara.feature.content.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import app.resources.LayoutIds
import co.drasalix.gallara.view.ShimmerPlaceholderLayout

class LiveLessonsLoadingView : ShimmerPlaceholderLayout {

    @LayoutRes private var sectionTitleLayout = LayoutIds.item_live_section_title_loading
    @LayoutRes private var fakeBottomLayout = LayoutIds.item_live_home_loading_fake_bottom

    /**
     * This flag is read on every createFakeView call, so a change only affects views created
     * afterwards. When it is false, every index, including the first, gets the bottom placeholder.
     */
    var showLoadingTop = true


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun createFakeView(index: Int): View {
        // Only the layout id is chosen here. run hands it to getFakeView, so every branch goes
        // through the same inflate call.
        return when (showLoadingTop) {
            // For example, with showLoadingTop true, index VIEW_TYPE_FAKE_FIRST_ITEM gets the
            // section title layout and any other index gets the bottom layout.
            true -> if (index == VIEW_TYPE_FAKE_FIRST_ITEM){ sectionTitleLayout } else { fakeBottomLayout }
            else -> fakeBottomLayout
        }.run { getFakeView(this) }
    }


    private fun getFakeView(@LayoutRes layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }
}
