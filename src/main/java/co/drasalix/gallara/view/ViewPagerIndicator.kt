/*
 * Shows one 8dp dot per page in a centred horizontal row, tinting the selected dot with the active
 * colour and the rest with the inactive colour. The dots are rebuilt from scratch when the item
 * count or inactive colour changes, and the dot at defaultSelectPosition is marked. attach
 * registers a listener or callback on a ViewPager or ViewPager2 that recolours the dots by the
 * selected position, and stores it so detach can unregister it.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.resources.DrawableIds
import app.resources.StyleableRes
import app.ui2.dp

class ViewPagerIndicator : LinearLayout {
    private val indicators: MutableList<ImageView> = mutableListOf()
    /**
     * Setting the count discards every dot and rebuilds the row; 0 leaves it empty.
     */
    var itemCount = 0
        set(value) {
            field = value
            indicators.clear()
            rebuildIndicators()
        }

    /**
     * Both colours stay 0 when the view is built without attributes; only the inactive colour has
     * a setter.
     */
    @ColorInt
    private var activeColor = 0
    @ColorInt
    private var inactiveColor = 0
    private var defaultSelectPosition = 0
    private var itemMargin = 0f

    private val pageChangeListeners: MutableList<ViewPager.OnPageChangeListener> = mutableListOf()
    private val pageChangeCallbacks: MutableList<ViewPager2.OnPageChangeCallback> = mutableListOf()

    /**
     * This constructor skips readAttributes, so it sets neither orientation nor gravity, and no
     * dots exist until itemCount is assigned.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        // readAttributes already rebuilt the row through the itemCount setter, before
        // defaultSelectPosition and itemMargin were read; this second rebuild applies them.
        rebuildIndicators()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
        rebuildIndicators()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Orientation and gravity are set before this return, so they hold even when there are no
        // attributes.
        attrs ?: return
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableRes.ViewPagerIndicator, 0, 0)
        activeColor = typedArray.getColor(StyleableRes.ViewPagerIndicator_activeColor, Color.BLACK)
        inactiveColor = typedArray.getColor(StyleableRes.ViewPagerIndicator_inactiveColor, Color.WHITE)
        itemCount = typedArray.getInteger(StyleableRes.ViewPagerIndicator_itemCount, 0)
        defaultSelectPosition = typedArray.getInteger(StyleableRes.ViewPagerIndicator_defaultSelectPosition, 0)
        itemMargin = typedArray.getDimension(StyleableRes.ViewPagerIndicator_itemMargin, 0f)
        // The typed array is recycled only after every read, since it must not be read afterwards.
        typedArray.recycle()
    }

    private fun rebuildIndicators() {
        removeAllViews()
        indicators.clear()

        for (i in 0 until itemCount) {
            val indicator = ImageView(context).apply {
                setImageResource(DrawableIds.circle_primary)
                // Selection here comes from defaultSelectPosition, so any rebuild resets the
                // marked dot to it.
                val isSelected = i == defaultSelectPosition
                updateIndicatorColor(this, isSelected)
            }
            addView(indicator)
            indicators.add(indicator)
            // addView gives the child default LinearLayout params, which this cast relies on. Only
            // dots after the first get a left margin, so three dots with a 4dp margin span
            // 8+4+8+4+8 = 32dp.
            indicator.layoutParams = (indicator.layoutParams as LayoutParams).apply {
                width = 8.dp()
                height = 8.dp()
                if (i > 0) setMargins(itemMargin.toInt(), 0, 0, 0)
            }
        }
    }

    private fun updateIndicatorColor(indicator: ImageView, selected: Boolean) {
        indicator.setColorFilter(if (selected) activeColor else inactiveColor)
    }

    /**
     * This variant does not colour the current page on attach; the dots change only on the next
     * page selection.
     */
    fun attach(viewPager: ViewPager) {
        val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                indicators.forEachIndexed { i, indicator ->
                    updateIndicatorColor(indicator, i == position)
                }
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
        pageChangeListeners += pageChangeListener
    }

    fun detach(viewPager: ViewPager) {
        // Removes every stored listener from the given pager; the stored list is kept.
        pageChangeListeners.forEach(viewPager::removeOnPageChangeListener)
    }

    fun setInactiveColor(color: Int) {
        // Rebuilding also resets the marked dot to defaultSelectPosition.
        inactiveColor = color
        rebuildIndicators()
    }

    /**
     * Unlike the ViewPager variant, this colours the dots for selectedPosition right away; a
     * position outside the range leaves every dot inactive.
     */
    fun attach(viewPager2: ViewPager2, selectedPosition: Int = 0) {
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicators.forEachIndexed { i, indicator ->
                    updateIndicatorColor(indicator, i == position)
                }
            }
        }
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        pageChangeCallbacks += pageChangeCallback

        indicators.forEachIndexed { i, imageView ->
            updateIndicatorColor(imageView, i == selectedPosition)
        }
    }

    fun detach(viewPager2: ViewPager2) {
        // Unregisters every stored callback from this pager; the stored list is kept.
        pageChangeCallbacks.forEach(viewPager2::unregisterOnPageChangeCallback)
    }
}
