/*
 * Rotates a view by a further 90 degrees on each call with an animation, and reports its start and
 * end to a RotationListener.
 */
package app.imagesize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class RotationController {

  var lastDegree = 0f
  private var isScaled = true

  fun rotateView(view: View, listener: RotationListener) {
    isScaled = !isScaled
    lastDegree += 90f
    // isScaled flips on each call, starting from true, so odd quarter turns shrink the view to 0.7
    // and even ones restore full size; lastDegree keeps growing past 360.
    val scale = if (isScaled) 1f else 0.7f
    view.animate()
      .rotation(lastDegree)
      .scaleX(scale)
      .scaleY(scale)
      .setListener(RotationAnimatorListener(listener))
      .start()
  }

  internal class RotationAnimatorListener(private val listener: RotationListener) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
      listener.onRotationStart()
    }

    override fun onAnimationEnd(animation: Animator) {
      listener.onRotationEnd()
    }
  }
}
