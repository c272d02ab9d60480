/*
 * A transitional screen that grows its container in a circular reveal from a tap point and then
 * hands off to the asking flow. The companion starter decides whether this screen appears at all.
 * If AskRouter says asking isn't possible, nothing opens. If camera permissions are missing, the
 * asking flow starts directly without the reveal. When the animation ends, AskRouter starts the
 * question screen and this activity finishes.
 */
package co.drasalix.gallara.feature.qa.asking

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.AskRouter
import app.ui3.CommonUtils
import app.ui2.getStatusBarHeight
import app.ui3.setContentUnderStatusBar

class RevealActivity : BaseActivity() {

    private lateinit var rootView: View

    private fun startRevealAnimation() {
        // Expected as [x, y] relative to the container. A null array finishes at once, and fewer
        // than two entries throws.
        val coordination = intent.getIntArrayExtra(CLICK_POSITIONS)

        if (coordination == null) {
            finish()
            return
        }

        // The end radius is the screen height in pixels, for example 2400f on a 2400px-tall
        // screen.
        val hideRadius = CommonUtils.getScreenHeightPx().toFloat()

        val anim = ViewAnimationUtils.createCircularReveal(
            rootView,
            coordination[0],
            coordination[1],
            0f,
            hideRadius
        )

        // The view becomes visible only as the circle starts at radius 0, so the content appears
        // to grow from the tap point.
        rootView.visibility = View.VISIBLE

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Skips the hand-off if the user left during the animation, for example with back.
                if (isFinishing || isDestroyed) {
                    return
                }
                AskRouter.startAskingQuestion(this@RevealActivity)
                finish()
            }
        })

        anim.start()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Zero resources remove the exit transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setContentUnderStatusBar()
        setContentView(LayoutIds.activity_reveal)

        // Content is drawn under the status bar, so close and skip are pushed down by its height
        // to stay clear of it.
        val statusBarHeight = getStatusBarHeight()

        findViewById<View>(ViewIds.close).let {
            it.translationY += statusBarHeight
        }

        findViewById<View>(ViewIds.skip).let {
            it.visibility = View.VISIBLE
            it.translationY += statusBarHeight
        }

        rootView = findViewById<ConstraintLayout>(ViewIds.container)
        // Posted so the reveal starts after the container is laid out and attached, which
        // createCircularReveal needs.
        rootView.post { startRevealAnimation() }
    }

    companion object {
        const val CLICK_POSITIONS = "CLICK_POSITIONS"

        @JvmStatic
        fun startActivity(caller: Activity, positions: IntArray) {
            if (!AskRouter.askable(caller)) {
                return
            }

            if (!PreAskingActivity.cameraPermissionsGranted()) {
                AskRouter.startAskingQuestion(caller)
                return
            }

            val intent = Intent(caller, RevealActivity::class.java)
            intent.putExtra(CLICK_POSITIONS, positions)
            caller.startActivity(intent)
            caller.overridePendingTransition(AnimRes.null_animation, AnimRes.null_animation)
        }
    }
}
