/*
 * Shows a portrait-only token promotion screen with animations and dismisses it when the user
 * swipes up. On start, a Lottie coin loops. After 200 ms the background images slide up from below
 * the screen, the title, description and coin slide and fade in, and a swipe icon starts bouncing.
 * onTouchEvent records the Y position on touch-down and measures the distance on touch-up; a long
 * enough upward swipe calls onBackPressed. onBackPressed sets RESULT_OK, so the caller that used
 * start gets the same result whether the user pressed back or swiped.
 */
package co.drasalix.gallara.feature.profile

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.camera.getScreenHeight
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.RawRes
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.slideAndFadeInAnimation
import app.ui3.slideInAnimation
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GetFreeTokenActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            val i = Intent(activity, GetFreeTokenActivity::class.java)
            activity.overridePendingTransition(
                AnimRes.trans_fade_in_30,
                AnimRes.slide_top_out,
            )
            // The caller's onActivityResult must match request code 24; the only result this
            // activity sets is RESULT_OK.
            activity.startActivityForResult(i, 24)
        }
    }

    private var touchStartY = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate so the activity is portrait from creation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_get_free_token)
    }

    override fun onStart() {
        super.onStart()
        // If the layout has no coin view, the safe call skips the animation instead of crashing.
        findViewById<LottieAnimationView>(ViewIds.coin)?.let {
            it.setAnimation(RawRes.anim_token_floating)
            it.playAnimation()
            it.repeatCount = ObjectAnimator.INFINITE
        }

        // Because this runs in onStart, the entrance sequence replays each time the activity
        // becomes visible again; lifecycleScope cancels the delay if the activity is destroyed.
        lifecycleScope.launch {
            delay(200)
            slideInView(findViewById(ViewIds.bg_left_up_circle))
            slideInView(findViewById(ViewIds.bg_right_bottom_circle))
            slideInView(findViewById(ViewIds.bg_right_top_star))
            slideInView(findViewById(ViewIds.bg_left_bottom_star))

            slideFadeIn(findViewById(ViewIds.freeTokenTitle))
            slideFadeIn(findViewById(ViewIds.freeTokenDescription))
            slideFadeIn(findViewById(ViewIds.coin))

            startBounce(findViewById(ViewIds.swipeIcon))
        }
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        overridePendingTransition(
            AnimRes.trans_fade_in_30,
            AnimRes.slide_top_out,
        )
    }

    private fun startBounce(view: View){
        // Moves 50 px upward over one second, repeating forever with the default restart mode, so
        // each cycle jumps back to 0.
        ObjectAnimator.ofFloat(view, "translationY", 0f, -50f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun slideFadeIn(view: View){
        view.slideAndFadeInAnimation("translationY", dp(100).toFloat())
    }


    private fun dismissOnSwipe(upY: Float) {
        val screenHeight = getScreenHeightWithoutStatusbar()
        // A 2000 px screen gives min(400, 600) = 400 px; a 4000 px screen gives 800, which is
        // capped at 600.
        val minSwipeDistance = minOf(screenHeight * 0.2f, 600f)
        // Screen Y grows downward, so an upward swipe gives a positive distance, for example start
        // 1500 and end 1000 gives 500.
        val swipeDistance = touchStartY - upY
        if (swipeDistance >= minSwipeDistance) {
            onBackPressed()
        }
    }

    private fun slideInView(view: ImageView) {
        // The view starts one full screen height below its place and is made VISIBLE only in
        // onEnd.
        view.slideInAnimation(
            "translationY",
            getScreenHeight().toFloat(),
            duration = 1400L,
            onEnd = { view.visibility = View.VISIBLE }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event matches no branch. Only touches that no child view consumed reach this
        // method.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> touchStartY = event.y
            MotionEvent.ACTION_UP -> dismissOnSwipe(event.y)
        }
        return super.onTouchEvent(event)
    }
}
