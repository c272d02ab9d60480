/*
 * Shifts each ViewPager2 page sideways in proportion to its position so that neighbouring pages
 * show at the edges. Set pageOffset and pageMargin before pages are laid out.
 */
package app.plan.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageMarginTransformer : ViewPager2.PageTransformer {

    var pageOffset = 0
    var pageMargin = 0

    override fun transformPage(page: View, position: Float) {
        // For example, pageOffset 40 and pageMargin 16 give a factor of -64, so the page at
        // position 1 moves 64 px left and the current page at 0 stays where it is.
        val myOffset = position * -(2 * pageOffset - pageMargin)
        page.translationX = myOffset
    }
}
