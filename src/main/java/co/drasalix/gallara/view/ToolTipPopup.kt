/*
 * Shows a text bubble with an arrow in a PopupWindow next to an anchor view. The constructor
 * inflates the layout and builds the window at once, and the chained setters then change text,
 * width, click handling and auto-dismiss time, re-measuring so the window width follows the
 * content. show waits 200 ms, then places the bubble so its arrow points at the anchor, shifts it
 * horizontally to stay on screen and moves the arrow to the anchor's center. Tapping the bubble
 * dismisses it and forwards the click to the optional listener.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes

import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds

import app.camera.getScreenHeight
import app.camera.getScreenWidth

import app.ui2.dp
import app.ui2.preciseDp

import app.ui3.appCxt
import app.ui3.getSoftButtonsBarHeight
import app.ui3.getString

import co.gallara.apimodule.debugger.Crash

/**
 * 1 selects the down-arrow layout and a bubble above the anchor, 2 the up-arrow layout and a
 * bubble below it; any other value inflates the up-arrow layout but show never displays it.
 */
open class ToolTipPopup(private var arrowDirection: Int) {
    private var clickListener: View.OnClickListener? = null
    private var containerClickListener: View.OnClickListener? = null
    /**
     * Negative means no auto-dismiss, so the bubble stays until tapped or touched outside.
     */
    private var duration: Long = -1
    /**
     * Bound to the constructing thread's looper, so the tooltip must be built on a thread that has
     * one.
     */
    private val handler = Handler()
    private lateinit var mainContainer: RelativeLayout
    private lateinit var arrow: ImageView
    private lateinit var popupView: View
    private lateinit var popupWindow: PopupWindow
    private lateinit var textView: TextView

    /**
     * Returns the popup's left x in screen pixels. Example: screen 1080, popup 400, anchor center
     * 900: 200 < 900 but 200 + 900 ≥ 1080, so the offset is 680 and the popup is right-aligned.
     * With anchor center 150, 200 is not below 150, so it stays 0 (left-aligned), as it does for a
     * popup at least as wide as the screen.
     */
    private fun calculateXOffset(anchor: View): Int {
        var xOffset = 0

        // The popup is not laid out yet, so measuring is the only way to get its content width.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val screenWidth = getScreenWidth()
        val popupWidth = popupView.measuredWidth
        if (popupWidth < screenWidth) {
            val location = intArrayOf(0, 0)
            anchor.getLocationOnScreen(location)
            val popupHalfWidth = popupWidth / 2
            // horizontal center of the anchor on screen
            val anchorRightFromScreen = location[0] + anchor.width / 2
            if (popupHalfWidth < anchorRightFromScreen && popupHalfWidth + anchorRightFromScreen < screenWidth) {
                // can mid on anchor
                xOffset = anchorRightFromScreen - popupHalfWidth
            } else if (popupHalfWidth + anchorRightFromScreen >= screenWidth) {
                // cannot mid on anchor
                xOffset = (screenWidth - popupWidth)
            }
        }

        return xOffset
    }

    private fun scheduleDismiss() {
        if (duration < 0) return

        // Any exception from the later dismiss is logged instead of thrown.
        Handler().postDelayed({ dismissPopup(this) }, duration)
    }

    private fun dismissPopup(tip: ToolTipPopup) {
        try {
            tip.popupWindow.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            Crash.logException(e)
        }
    }

    // 1 = arrow pointing down, otherwise arrow pointing up
    private fun getViewResource(): Int {
        return if (arrowDirection == 1) LayoutIds.view_tool_tip_down_arrow else LayoutIds.view_tool_tip_up_arrow
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        val resource = getViewResource()
        popupView = inflater.inflate(resource, null, false)
        popupView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        //region view components
        mainContainer = popupView.findViewById(ViewIds.main_container)
        textView = popupView.findViewById(ViewIds.text)
        // Keeps a 32 dp margin around the text; setMaxWidth overrides it.
        textView.maxWidth = getScreenWidth() - dp(32)
        arrow = popupView.findViewById(ViewIds.arrow_view)
        //endregion
        containerClickListener = View.OnClickListener { view: View? -> onContainerClick(this, view) }
        mainContainer.setOnClickListener(containerClickListener)
    }

    private fun onContainerClick(tip: ToolTipPopup, view: View?) {
        tip.popupWindow.dismiss()
        tip.clickListener?.onClick(view)
    }

    private fun positionArrow(anchor: View, anchorPos: IntArray, realXOffset: Int) {
        // Turns the anchor's screen center into an x inside the popup by subtracting the popup's
        // screen offset, 8 dp and the left padding. Example: center 900, offset 680, preciseDp(8)
        // = 24, padding 16 gives arrow x 180.
        val realArrowPos = anchorPos[0] + anchor.width / 2 - preciseDp(4 * 2) - realXOffset
        val arrowXPadding = popupView.paddingLeft
        val arrowX = (realArrowPos - arrowXPadding).toFloat()
        arrow.x = arrowX
    }

    private fun initPopupWindow() {
        popupWindow = PopupWindow(popupView)
        //region sizing
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        //endregion
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
    }

    private fun showAfterDelay(tip: ToolTipPopup, anchor: View) {
        when (tip.arrowDirection) {
            // arrow pointing down
            1 -> {
                tip.popupWindow.animationStyle = StyleResources.toolTipAnimationBottomEnter
                tip.showBelow(anchor)
            }
            // arrow pointing up
            2 -> {
                tip.popupWindow.animationStyle = StyleResources.toolTipAnimationTopEnter
                tip.showAbove(anchor)
            }
        }
    }

    private fun showAbove(anchor: View) {
        val anchorPos = intArrayOf(0, 0)
        anchor.getLocationOnScreen(anchorPos)
        val anchorTopFromScreen = anchorPos[1]

        val offset = calculateXOffset(anchor)

        // With top gravity this puts the popup's top edge at the anchor's bottom edge.
        val popUpY = anchorTopFromScreen + anchor.height

        positionArrow(anchor, anchorPos, offset)

        try {
            popupWindow.showAtLocation(anchor, Gravity.TOP or Gravity.LEFT, offset, popUpY)
            scheduleDismiss()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            Crash.logException(e)
        }
    }

    private fun showBelow(anchorView: View?) {
        if (anchorView == null) return

        val anchorPos = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorPos)
        val anchorBottomFromScreen = anchorPos[1]

        val offset = calculateXOffset(anchorView)

        // Bottom gravity counts y up from the screen bottom, so screen height minus the anchor's
        // top puts the popup's bottom edge at the anchor's top, plus the soft-button bar height.
        // Example: 2000 - 1500 + 100 = 600.
        val popUpY = getScreenHeight() - anchorBottomFromScreen + getSoftButtonsBarHeight(anchorView.context)

        positionArrow(anchorView, anchorPos, offset)

        try {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM or Gravity.LEFT, offset, popUpY)
            scheduleDismiss()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            Crash.logException(e)
        }
    }

    //region setter

    fun setClickListener(clickListener: View.OnClickListener?): ToolTipPopup {
        this.clickListener = clickListener

        return this
    }

    fun setDuration(duration: Long): ToolTipPopup {
        this.duration = duration

        return this
    }

    fun setMaxWidth(maxWidth: Int): ToolTipPopup {
        textView.maxWidth = maxWidth
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow.width = popupView.measuredWidth

        return this
    }

    fun setText(text: String): ToolTipPopup {
        textView.text = text
        // Re-measuring here keeps the window width in step with the new text; without it the old
        // width would stay.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow.width = popupView.measuredWidth

        return this
    }

    fun setText(@StringRes id: Int): ToolTipPopup = setText(getString(id))

    fun show(anchorView: View) {
        // Each call posts another show on the constructing thread's handler.
        handler.postDelayed({ showAfterDelay(this, anchorView) }, 200)
    }
    //endregion

    init {
        initView(appCxt())
        initPopupWindow()
    }
}
