package co.drasalix.gallara.baseui.view

import app.ui2.getDrawable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.res.DrawableResources
import app.res.ResStyleable
import com.google.android.material.tabs.TabLayout

/**
 * @param tabIndicatorDrawable selected tab's indicator will use this drawable
 * @param itemPaddingLeft tab view's updatable background left padding
 * @param itemPaddingTop tab view's updatable background top padding
 * @param itemPaddingRight tab view's updatable background right padding
 * @param itemPaddingBottom tab view's updatable background bottom padding
 * @param itemMarginBetween expand tab's margin on the right side (AKA margin between two tabs)
 */
class CustomIndicatorTabLayout : TabLayout {

    private var indicatorDrawable: Drawable? = null
    private var pageOffset: Float = 0f
    private var selectedPosition: Int = 0

    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /* Padding for tab indicator */
    private var itemPaddingLeft: Float = 0f
    private var itemPaddingTop: Float = 0f
    private var itemPaddingRight: Float = 0f
    private var itemPaddingBottom: Float = 0f
    /* Margin between each tab */
    private var itemMarginBetween: Float = 0f

    /**
     * This constructor skips readAttributes, so paddings and margin stay 0 and nothing is drawn
     * until setIndicatorDrawable is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This removes only the page change listener added in setupWithViewPager.
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        viewPager = null
        viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager2 = null
        // The drawable is kept so the indicator is still drawn after the view is attached again.
        indicatorDrawable?.callback = null // Don't leak the view through the drawable.
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(attrs, ResStyleable.CustomIndicatorTabLayout, 0, 0)

        // Falls back to bg_white_sausage when the attribute is absent.
        val tabIndicatorDrawableId = a.getResourceId(ResStyleable.CustomIndicatorTabLayout_tabIndicatorDrawable, DrawableResources.bg_white_sausage)
        indicatorDrawable = getDrawable(context, tabIndicatorDrawableId)

        itemPaddingLeft = a.getDimension(ResStyleable.CustomIndicatorTabLayout_itemPaddingLeft, 0f)
        itemPaddingTop = a.getDimension(ResStyleable.CustomIndicatorTabLayout_itemPaddingTop, 0f)
        itemPaddingRight = a.getDimension(ResStyleable.CustomIndicatorTabLayout_itemPaddingRight, 0f)
        itemPaddingBottom = a.getDimension(ResStyleable.CustomIndicatorTabLayout_itemPaddingBottom, 0f)
        itemMarginBetween = a.getDimension(ResStyleable.CustomIndicatorTabLayout_itemMarginBetween, 0f)
        a.recycle()
    }

    private fun getTabIndicatorRect(tabView: TabLayout.TabView): Rect {
        val l = tabView.left + itemPaddingLeft
        val r = tabView.right - itemPaddingRight
        val t = itemPaddingTop
        // The indicator spans the full view height minus top and bottom padding; toInt truncates
        // any fraction.
        val b = height - itemPaddingBottom
        return Rect(l.toInt(), t.toInt(), r.toInt(), b.toInt())
    }

    private fun getInterpolatedIndicatorRect(currentView: TabLayout.TabView, nextView: TabLayout.TabView): Rect {
        // The centres use integer division, so odd sums round down.
        val currentCenter = (currentView.left + currentView.right) / 2
        val nextCenter = (nextView.left + nextView.right) / 2
        // For example, centres 100 and 300 with pageOffset 0.25 give centerX 150.
        val centerX = currentCenter + (nextCenter - currentCenter) * pageOffset

        val currentWidth = currentView.width
        val nextWidth = nextView.width
        // This is half the interpolated width; widths 80 and 120 at offset 0.5 give (80 + 20) / 2
        // = 50.
        val width = (currentWidth + (nextWidth - currentWidth) * pageOffset) / 2

        val l = centerX - width + itemPaddingLeft
        val r = centerX + width - itemPaddingRight
        val t = itemPaddingTop
        val b = height - itemPaddingBottom
        return Rect(l.toInt(), t.toInt(), r.toInt(), b.toInt())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // No need to do any further work if there's no additional margin.
        if (itemMarginBetween == 0f)
            return

        // Only apply the right margin between items
        val last = tabCount - 1

        // The last tab is excluded so no trailing margin is added; with zero or one tab the loop
        // does not run.
        for (i in 0 until last) {
            // Tab views are children of the layout's first child, not of this layout.
            val viewGroup = getChildAt(0) as ViewGroup
            val child = viewGroup.getChildAt(i)

            (child.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(0, 0, itemMarginBetween.toInt(), 0)
                child.requestLayout()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (this.indicatorDrawable == null || tabCount == 0)
            return

        val currentView = getTabAt(selectedPosition)?.view ?: return
        // The last tab has no next tab to slide toward, so it gets its plain rect.
        val selectedRect: Rect = if (selectedPosition + 1 == tabCount) {
            getTabIndicatorRect(currentView)
        } else {
            val nextView = getTabAt(selectedPosition + 1)?.view ?: return
            getInterpolatedIndicatorRect(currentView, nextView)
        }

        indicatorDrawable!!.bounds = selectedRect
        indicatorDrawable!!.draw(canvas)
    }

    fun setIndicatorDrawable(indicator: Drawable?) {
        // A null argument is ignored and keeps the current drawable.
        indicator ?: return
        indicatorDrawable = indicator
    }

    override fun setupWithViewPager(vp: ViewPager?) {
        super.setupWithViewPager(vp)

        // captures viewPager reference so we can unregister listeners in onDetachedFromWindow()
        viewPager = vp

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // position is the leftmost visible page and positionOffset the fraction toward the
                // next one, which the interpolation uses.
                selectedPosition = position
                pageOffset = positionOffset
                invalidate()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        }
        pageChangeListener?.let { vp?.addOnPageChangeListener(it) }
    }

    /**
     * Unlike setupWithViewPager, this only drives the indicator; it does not call super to link
     * tabs to pages.
     */
    fun setupWithViewPager2(vp: ViewPager2?) {
        // captures viewPager2 reference so we can unregister listeners in onDetachedFromWindow()
        viewPager2 = vp

        vp?.registerOnPageChangeCallback(pageChangeCallback)
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            selectedPosition = position
            pageOffset = positionOffset
            invalidate()
        }
    }
}
