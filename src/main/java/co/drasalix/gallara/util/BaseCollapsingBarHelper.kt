package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.view.View
import co.drasalix.gallara.R
import kotlin.math.abs

/**
 * This is helper class which is use to collapse the app bar.
 *
 * To show specific layout from a point of scrolling,
 * implement this class and define [scaleToShow] & [scaleToHide] function to handle.
 *
 */
abstract class BaseCollapsingBarHelper(val view: View) {

	private val expandedBarHeight: Float by lazy { App.appCxt().resources.getDimension(R.dimen.bar_expanded_height) }
	/**
	 * Both heights are in pixels, so distanceToScroll is in the same unit as verticalOffset.
	 */
	private val collapsedBarHeight by lazy { UIUtils.getActionBarHeight(view.context) }

	/* if expandedBarHeight = 300(dp) and collapsedBarHeight = 100(dp) then, we will scroll bar 200(dp) to be collapsed entirely */
	private val distanceToScroll by lazy { expandedBarHeight - collapsedBarHeight }

	/* if the factor is 0.5, the bar will hide the view halfway or (distanceToScroll/2) when scrolling */
	private val HIDING_FACTOR = 0.5
	private val distanceToHide by lazy { distanceToScroll * HIDING_FACTOR }

	/* if the factor is 0.6, the bar will show the view from it's (0.6 of distanceToScroll) till the view is fully apparent */
	private val SHOWING_FACTOR = 0.6
	private val distanceToShow by lazy { distanceToScroll * (1 - SHOWING_FACTOR) }
	private val startingPoint by lazy { distanceToScroll * SHOWING_FACTOR }

	/* 0 ---------------------------------> distanceToHide ------------> startingPoint ----------------------> distanceToScroll */

	/**
	 * Scaling [view] along the whole [distanceToScroll]
	 */
	abstract fun scalingView(scale: Float)

	/**
	 * Hiding [view] while scaling delay from [distanceToHide]
	 */
	abstract fun scaleToHide(alpha: Float)

	/**
	 * Showing [view] while scaling delay from [startingPoint]
	 */
	abstract fun scaleToShow(alpha: Float)

	/**
	 * Main function to handle animation
	 * @param verticalOffset the offset value from AppBar callback
	 */
	fun handleAppBarScroll(verticalOffset: Int) {
		// abs() is applied to the offset in each step, so its sign doesn't matter.
		scalingView(verticalOffset)
		scaleToHide(verticalOffset)
		scaleToShow(verticalOffset)
	}

	private fun scalingView(verticalOffset: Int) {
		// With distanceToScroll 200 and offset -50, scale is (200 - 50) / 200 = 0.75. The value
		// isn't clamped.
		val scaleOffset = (distanceToScroll - abs(verticalOffset)) / distanceToScroll

		//scale = 1 ----> 0
		scalingView(scaleOffset.toFloat())
	}

	private fun scaleToHide(verticalOffset: Int) {
		// With distanceToHide 100 and offset -50, alpha is 0.5. Past 100 the value goes negative.
		val alphaOffset = (distanceToHide - abs(verticalOffset)) / distanceToHide

		//alpha = 1 ----> 0
		scaleToHide(alphaOffset.toFloat())
	}

	private fun scaleToShow(verticalOffset: Int) {
		// True while the offset hasn't passed startingPoint, so the view stays at alpha 0.
		val isUnderStartingPoint = abs(verticalOffset) - startingPoint <= 0

		if (isUnderStartingPoint) scaleToShow(0f)
		else {
			// With startingPoint 120, distanceToShow 80 and offset -160, alpha is (160 - 120) / 80
			// = 0.5.
			val alphaOffset = (abs(verticalOffset) - startingPoint) / distanceToShow

			//alpha = 0 ----> 1
			scaleToShow(alphaOffset.toFloat())
		}
	}
}
