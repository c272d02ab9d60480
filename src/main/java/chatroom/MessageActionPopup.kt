/*
 * Shows a small copy/reply menu next to a chat message in a PopupWindow and passes the chosen
 * action to a PopupActionListener. The menu view and window are built once in init from the
 * application context. Callers chain hideCopy, hideReply and setClickListener, choose a side with
 * setPosition, then call show with the message view as anchor. show uses the anchor's screen
 * location and a horizontal offset that keeps the measured menu on screen. Each menu click
 * notifies the listener first and then dismisses the window.
 */
package chatroom

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources.R
import app.ui2.dp
import app.ui3.CommonUtils
import app.ui3.appCxt
import app.ui3.getSoftButtonsBarHeight

class MessageActionPopup {

	private var popupWindow: PopupWindow? = null
	private var listener: PopupActionListener? = null
	private var contentView: View? = null
	private var copyText: TextView? = null
	private var replyText: TextView? = null
	private var divider: View? = null
	/**
	 * The value 1 selects showBelow and 2 selects showAbove; any other value makes show do
	 * nothing.
	 */
	private var position = 1

	init {
		inflateMenu(appCxt())
		createPopupWindow()
	}

	/**
	 * Returns the popup's left x. It centers the popup on the anchor when it fits, pins it to the
	 * right edge when centering would overflow, and otherwise returns 0. Example with a 1080px
	 * screen and 400px popup: anchor center 400 gives 400-200=200; anchor center 1000 gives
	 * 200+1000>=1080, so 1080-400=680; anchor center 100 gives 0. A popup at least as wide as the
	 * screen, or a null content view, also gives 0.
	 */
	private fun calculateHorizontalOffset(anchorView: View): Int {
		return contentView?.run {
			// Measure the popup view without constraints
			measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

			// Get screen width and popup width
			val screenWidth = CommonUtils.getScreenWidthPx()
			val popupWidth = measuredWidth

			if (popupWidth < screenWidth) {
				// screen location of the anchor view
				val location = IntArray(2)
				anchorView.getLocationOnScreen(location)
				// Calculate anchor center and popup center
				val anchorCenterX = location[0] + anchorView.width / 2
				val popupCenterX = popupWidth / 2

				// Align the center of the anchor view with the center of the popup
				return if (popupCenterX < anchorCenterX &&
					popupCenterX + anchorCenterX < screenWidth
				) {
					anchorCenterX - popupCenterX
				} else if (popupCenterX + anchorCenterX >= screenWidth) {
					screenWidth - popupWidth
				} else 0
			} else 0
		} ?: 0
    }

	private fun inflateMenu(context: Context) {
		contentView = LayoutInflater.from(context).inflate(
            R.layout.view_chatroom_message_popup_menu, null, false
        ).apply {
			layoutParams = RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
			)
			copyText = findViewById<View>(R.id.copy) as TextView
			replyText = findViewById<View>(R.id.reply) as TextView
			divider = findViewById<View>(R.id.divider) as View

			copyText?.setOnClickListener { view ->
				listener?.onCopyClick()
				popupWindow?.dismiss()
			}

			replyText?.setOnClickListener { view ->
				listener?.onReplyClick()
				popupWindow?.dismiss()
			}
		}
	}

	private fun createPopupWindow() {
		contentView?.run {
			PopupWindow(this).apply {
				width = ViewGroup.LayoutParams.WRAP_CONTENT
				height = ViewGroup.LayoutParams.WRAP_CONTENT
				isOutsideTouchable = true

				// Once the content view leaves its window, as after a dismiss, popupWindow is
				// cleared. Later show calls on this instance then find null and display nothing.
				contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
					override fun onViewAttachedToWindow(v: View) {}

					override fun onViewDetachedFromWindow(v: View) {
						popupWindow = null
					}
				})
			}.let {
				popupWindow = it
			}
		}
	}

	private fun showAbove(anchorView: View?) {
		anchorView?.run {
			val location = IntArray(2)
			getLocationOnScreen(location)
			val y = location[1]

			val xOff = calculateHorizontalOffset(anchorView)
			// With TOP gravity the offset counts down from the screen top, so the popup's top edge
			// sits 4dp under the anchor's bottom edge.
			val yOff = y + this.height + dp(4)

			popupWindow?.showAtLocation(this, Gravity.TOP or Gravity.LEFT, xOff, yOff)
		}
	}

	private fun showBelow(anchorView: View?) {
		anchorView?.run {
			val location = IntArray(2)
			getLocationOnScreen(location)
			val y = location[1]

			val xOff = calculateHorizontalOffset(anchorView)
			// With BOTTOM gravity the offset counts up from the screen bottom to the anchor's top,
			// adding the soft-button bar height and a 4dp gap.
			val yOff = (CommonUtils.getScreenHeightPx() - y) + getSoftButtonsBarHeight(context) + dp(4)

			popupWindow?.showAtLocation(this, Gravity.BOTTOM or Gravity.LEFT, xOff, yOff)
		}
	}

	/**
	 * Hiding either action also hides the shared divider.
	 */
	fun hideCopy(): MessageActionPopup {
		copyText?.visibility = View.GONE
		divider?.visibility = View.GONE
		return this
	}

	fun hideReply(): MessageActionPopup {
		replyText?.visibility = View.GONE
		divider?.visibility = View.GONE
		return this
	}

	fun setClickListener(listener: PopupActionListener): MessageActionPopup {
		this.listener = listener
		return this
	}

	fun setPosition(pos: Int) { position = pos }

	fun show(anchorView: View) {
		when (position) {
			1 -> {
				popupWindow?.animationStyle = R.style.toolTipAnimationBottomEnter
				showBelow(anchorView)
			}
			2 -> {
				popupWindow?.animationStyle = R.style.toolTipAnimationTopEnter
				showAbove(anchorView)
			}
		}
	}

	interface PopupActionListener {
		fun onCopyClick()
		fun onReplyClick()
	}
}
