/*
 * Shows a shimmering loading skeleton. When the view is built, it inflates the shimmer layout into
 * itself. startShimmer then fills that layout's placeholder container with views from the
 * subclass's createFakeView until they cover the screen, and starts the animation. Subclasses
 * choose the shape through createFakeView and isVertical, and can build each placeholder with the
 * protected helpers. setMainPage changes the view type of the first placeholder, so it only
 * matters if it is called before startShimmer.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import app.resources.LayoutIds
import app.resources.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout

abstract class ShimmerPlaceholderLayout : FrameLayout {
    /**
     * This is the view type passed for the first placeholder. It is 0 by default, or the
     * remaining-item type once setMainPage(false) has been called.
     */
    protected var VIEW_TYPE_FAKE_FIRST_ITEM = 0
        private set
    protected val VIEW_TYPE_FAKE_REMAIN_ITEM = 1
    protected val VIEW_TYPE_FAKE_TOP get() = VIEW_TYPE_FAKE_FIRST_ITEM

    /** The top placeholder row has its own look only on the main page. */
    @JvmName("applyMainPage") fun setMainPage(isMainPage: Boolean) {
        // Off the main page, the first placeholder uses type 1 like every other one, so no row
        // looks different.
        VIEW_TYPE_FAKE_FIRST_ITEM = if (isMainPage) 0 else VIEW_TYPE_FAKE_REMAIN_ITEM
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This runs for every constructor, so the shimmer root and the placeholder container exist
     * before any findViewById call below.
     */
    init {
        LayoutInflater
            .from(context)
            .inflate(LayoutIds.view_shimmer_loading, this, true)
    }

    private fun addHorizontalFakeViews() {
        findViewById<LinearLayout>(ViewIds.fakeViewContainer).orientation = LinearLayout.HORIZONTAL
        // Clearing the container first makes each startShimmer call rebuild the placeholders
        // instead of adding to the old ones.
        findViewById<LinearLayout>(ViewIds.fakeViewContainer).removeAllViews()
        // 確保只有在沒有已存在的子 View 時才動態添加
        if (findViewById<LinearLayout>(ViewIds.fakeViewContainer).childCount == 0) {
            val screenWidth = app.camera.getScreenWidth()
            // The value -1 marks the first pass, and the loop stops only once the summed widths
            // exceed the screen width. With a 1080 px screen and 300 px views, the totals run 299,
            // 599, 899 and 1199, so four views are added.
            var totalWidth = -1 // initial
            while (screenWidth > totalWidth) {
                val fakeView =
                    if (totalWidth == -1) createFakeView(VIEW_TYPE_FAKE_FIRST_ITEM)
                    else createFakeView(VIEW_TYPE_FAKE_REMAIN_ITEM)
                // Measuring with an unspecified spec gives each view its natural size, which is
                // what the running total adds up.
                fakeView.measure(UNSPECIFIED, UNSPECIFIED)
                totalWidth += fakeView.measuredWidth
                findViewById<LinearLayout>(ViewIds.fakeViewContainer).addView(fakeView)
            }
        }
    }

    private fun addVerticalFakeViews() {
        findViewById<LinearLayout>(ViewIds.fakeViewContainer).orientation = LinearLayout.VERTICAL
        findViewById<LinearLayout>(ViewIds.fakeViewContainer).removeAllViews()
        // 確保只有在沒有已存在的子 View 時才動態添加
        if (findViewById<LinearLayout>(ViewIds.fakeViewContainer).childCount == 0) {
            // This uses the container's measured height, which is 0 before layout, so in that case
            // the display height is used instead.
            val screenHeight = findViewById<LinearLayout>(ViewIds.fakeViewContainer).height.takeIf { it > 0 }
                ?: resources.displayMetrics.heightPixels
            var totalHeight = -1 // initial
            while (screenHeight > totalHeight) {
                val viewType = if (totalHeight == -1) VIEW_TYPE_FAKE_FIRST_ITEM else VIEW_TYPE_FAKE_REMAIN_ITEM
                val fakeView = createFakeView(viewType)
                fakeView.measure(UNSPECIFIED, UNSPECIFIED)
                totalHeight += fakeView.measuredHeight
                findViewById<LinearLayout>(ViewIds.fakeViewContainer).addView(fakeView)
            }
        }
    }

    private fun populateFakeViews() {
        if (isVertical()) {
            addVerticalFakeViews()
        } else {
            addHorizontalFakeViews()
        }
    }

    open fun isVertical(): Boolean = true

    protected fun fillFakeCardContainer(fakeCardContainer: LinearLayout, @LayoutRes layoutRes: Int) {
        // The container is filled only while it is empty, so a second call on the same container
        // adds nothing. The layout is repeated until the copies together are wider than the
        // screen.
        if (fakeCardContainer.childCount == 0) {
            fakeCardContainer.removeAllViews()
            val screenWidth = app.camera.getScreenWidth()
            var totalWidth = -1 // initial
            while (screenWidth > totalWidth) {
                val fakeTextView = inflateFakeView(layoutRes)
                fakeTextView.measure(UNSPECIFIED, UNSPECIFIED)
                totalWidth += fakeTextView.measuredWidth
                fakeCardContainer.addView(fakeTextView)
            }
        }
    }

    /**
     * Passing this view as the root gives the new view FrameLayout margin params without attaching
     * it, and setMargin relies on those params.
     */
    protected fun inflateFakeView(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

    /**
     * Replaces all four margins, with any margin not given set to 0. Reassigning layoutParams
     * makes the view lay out again.
     */
    protected fun View.setMargin(leftMargin: Int = 0, topMargin: Int = 0, rightMargin: Int = 0, bottomMargin: Int = 0) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = leftMargin
        params.topMargin = topMargin
        params.rightMargin = rightMargin
        params.bottomMargin = bottomMargin
        layoutParams = params
    }

    fun startShimmer() {
        populateFakeViews()
        findViewById<ShimmerFrameLayout>(ViewIds.shimmerRoot).startShimmer()
    }

    abstract fun createFakeView(viewType: Int = -1): View
}
