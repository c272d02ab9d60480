package pager

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class ScalePageTransformer : ViewPager2.PageTransformer {

    var pageOffset: Int = 0
    var pageMargin: Int = 0
    var minScale = 0.85f
    var minAlpha = 0.5f

    override fun transformPage(page: View, position: Float) {
        // Same offset as PageOffsetTransformer: with pageOffset 40 and pageMargin 10, position 1
        // gives -90px.
        val myOffset: Float = position * -(2 * pageOffset + pageMargin)
        val pageWidth = page.width.toFloat()

        when {
            position < -1f -> {                                    // [-Infinity,-1)
                // Off-screen to the left
                page.translationX = myOffset
                page.alpha = 0f
            }

            position <= 1f -> {                                    // [-1,1]
                // Modify the default slide effect to shrink and shift the page

                // Scale the page down as it moves away
                val scaleFactor = maxOf(minScale, 1 - abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // Compensate the horizontal shrink so the scaled page keeps its edge position
                val edgeShift = pageWidth * (1 - scaleFactor) / 2f
                val translation = if (position < 0) {
                    // Page left of center
                    myOffset + edgeShift
                } else {
                    // Page right of center
                    myOffset - edgeShift
                }
                page.translationX = translation

                // Fade the page relative to its scale
                page.alpha = (minAlpha + (((scaleFactor - minScale) / (1 - minScale)) * (1 - minAlpha)))
            }

            else -> {   // (1,+Infinity]
                // Off-screen to the right
                page.translationX = myOffset
                page.alpha = 0f
            }
        }
    }
}
