package pager

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 transformer for uniform horizontal page offset that allows showing
 * partial previous/next pages with a configurable margin between them.
 *
 * - pageOffset: base amount of each page visible on ViewPager edges (px)
 * - pageMargin: extra margin between pages (px)
 */
class PageOffsetTransformer(
    val pageOffset: Int,
    val pageMargin: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Shift the page by a fixed amount based on its logical position so
        // that adjacent pages peek from the edges.
        // When position > 0, the page is to the right; we pull it left by
        // (pageOffset * 2 + pageMargin) per unit of position.
        // When position < 0, we push it right symmetrically.
        val shift = -(pageOffset * 2 + pageMargin)
        // For example, pageOffset 40 and pageMargin 10 give a shift of -90, so position 1 moves
        // -90px and position -0.5 moves +45px.
        page.translationX = shift * position
    }
}
