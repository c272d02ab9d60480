package co.drasalix.gallara.view

import app.ui3.getNotificationUnreadSizeDisplay
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.R
import app.ui2.ViewUtils
import app.ui2.dp
import app.ui3.getColor
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * In NONE the bell shows alone, DOT adds a small dot, and NUMBER widens the root into a pill
 * showing the unread count.
 */
class BellNotification : ConstraintLayout {

  enum class DisplayMode {
    NUMBER, DOT, NONE
  }

  /**
   * This is the width of the bell alone, and NUMBER mode expands from it.
   */
  private val collapsedWidth = dp(40)
  private var displayMode = DisplayMode.NONE

  constructor(context: Context) : super(context) {
    inflateLayout(context, null)
  }

  constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    inflateLayout(context, attr)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    inflateLayout(context, attrs)
  }

  private fun hideDot() {
    findViewById<View>(R.id.dot).visibility = View.INVISIBLE
  }

  private fun animateCollapse() {
    // The pill fades and the count hides only after the width has shrunk, so the text stays
    // visible during the collapse.
    animateWidth(findViewById<ConstraintLayout>(R.id.root).measuredWidth, collapsedWidth) {
      animateSausage(false)
      setAmountVisible(false)
    }
  }

  private fun inflateLayout(context: Context, attr: AttributeSet?) {
    View.inflate(context, R.layout.view_bell_notification, this)
  }

  private fun tintBell(color: Int) {
    val tintFilter = SimpleColorFilter(color)
    // KeyPath("**") matches every layer, so the whole bell is tinted.
    findViewById<LottieAnimationView>(R.id.bell).addValueCallback(
      KeyPath("**"),
      LottieProperty.COLOR_FILTER,
      LottieValueCallback(tintFilter)
    )
  }

  private fun setAmountVisible(visible: Boolean) {
    val view = findViewById<TextView>(R.id.amount)
    ViewUtils.visibleIf(view, visible)
  }

  private fun animateSausage(visible: Boolean) {
    findViewById<View>(R.id.sausage)
      .animate()
      .setDuration(if (visible) 10 else 300)
      .alpha(if (visible) 1f else 0f)
      .start()
  }

  private fun animateWidth(from: Int, to: Int, endCallback: () -> Unit) {
    ValueAnimator.ofInt(from, to).apply {
      duration = 300
      interpolator = AccelerateInterpolator()
      addUpdateListener(::onWidthUpdate)
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
          endCallback()
        }
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}
      })
      start()
    }
  }

  private fun onWidthUpdate(valueAnimator: ValueAnimator) {
    val value = valueAnimator.animatedValue as Int
    val layoutParams = findViewById<ConstraintLayout>(R.id.root).layoutParams
    layoutParams.width = value
    // The params are assigned back so a new layout is requested on every frame.
    findViewById<ConstraintLayout>(R.id.root).layoutParams = layoutParams
  }

  fun reset() {
    // Only NUMBER mode is expanded, so only it needs collapsing.
    if (displayMode == DisplayMode.NUMBER) {
      animateCollapse()
    }
    hideDot()
    displayMode = DisplayMode.NONE
  }

  fun setColorFilter(color: Int) {
    // Skipped in NUMBER mode so the white tint set by showNumber stays. showNumber calls this
    // before setting NUMBER, otherwise its own tint would be skipped.
    if (displayMode == DisplayMode.NUMBER) return
    tintBell(color)

  }

  fun showDot() {
    if (displayMode == DisplayMode.NUMBER) {
      animateCollapse()
    }
    findViewById<LottieAnimationView>(R.id.bell).playAnimation()
    findViewById<View>(R.id.dot).visibility = View.VISIBLE
    displayMode = DisplayMode.DOT
  }

  fun showNumber(number: Int) {
    hideDot()
    setAmountVisible(true)
    animateSausage(true)
    setColorFilter(getColor(R.color.white100))
    findViewById<TextView>(R.id.amount).text =
      getNotificationUnreadSizeDisplay(number)
    // Measuring with unspecified specs gives the text's natural width before layout. The target
    // width is 40dp plus that width plus 8dp.
    findViewById<TextView>(R.id.amount).measure(0, 0)
    val width = collapsedWidth + findViewById<TextView>(R.id.amount).measuredWidth + dp(8)
    animateWidth(collapsedWidth, width) {
      findViewById<LottieAnimationView>(R.id.bell).playAnimation()
    }
    displayMode = DisplayMode.NUMBER
  }
}
