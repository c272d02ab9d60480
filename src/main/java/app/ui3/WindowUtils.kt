/*
 * Extension functions on Window switch system bars between edge-to-edge, immersive and normal
 * modes and set brightness, with a WindowInsetsController path when isAboveApi30() holds and a
 * deprecated systemUiVisibility path otherwise. WindowUtils wraps two of them and the keyboard
 * helpers as static methods for Java callers.
 */
package app.ui3

import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import app.resources.ColorRes2

// region [Window extensions]

fun Window.setContentUnderStatusBar() {
    if (isAboveApi30()) {
        // Lets the layout draw behind the system bars; the fallback flags do the same while
        // keeping the layout stable.
        setDecorFitsSystemWindows(false)
    } else {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun Window.setSystemBarImmerseMode() {
    if (isAboveApi30()) {
        setDecorFitsSystemWindows(false)
        insetsController?.let {
            it.hide(WindowInsets.Type.systemBars())
            // A value of 0 under the light-bar mask clears that bit, so bar icons become light;
            // hidden bars can be swiped back in briefly.
            it.setSystemBarsAppearance(0,  WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            it.setSystemBarsAppearance(0,  WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
            it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        navigationBarColor = getColorExt(ColorRes2.translucent)
        // IMMERSIVE_STICKY keeps the bars hidden again after a swipe shows them briefly.
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

fun Window.setSystemBarNormalMode() {
    if (isAboveApi30()) {
        setDecorFitsSystemWindows(true)
        insetsController?.let {
            it.show(WindowInsets.Type.systemBars())
            // Passing the same bit as value and mask sets it, giving dark icons on light bars.
            it.setSystemBarsAppearance( WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            it.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
    } else {
        navigationBarColor = getColorExt(ColorRes2.background)
        // Starts from 0 so any immersive or fullscreen flags are cleared; light-bar flags are
        // added only when isAboveApi23() or isAboveApi26() holds.
        var systemBarVisibility = 0
        if (isAboveApi23()) {
            systemBarVisibility = systemBarVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (isAboveApi26()) {
            systemBarVisibility = systemBarVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = systemBarVisibility
    }
}

fun Window.setWindowBrightness(fullBrightness: Boolean) {
    if (fullBrightness) {
        attributes.screenBrightness = 1f
    } else {
        // A brightness of -1 means no override, so the system brightness applies again.
        attributes.screenBrightness = -1f
    }
    // Reassigning attributes is what makes the window apply the changed brightness.
    attributes = attributes
}

// endregion

object WindowUtils {
    @JvmStatic fun setSystemBarImmerseMode(window: Window) = window.setSystemBarImmerseMode()
    @JvmStatic fun setSystemBarNormalMode(window: Window) = window.setSystemBarNormalMode()
    @JvmStatic fun closeKeyboard(context: android.content.Context?, view: View?) = KeyboardUtils.closeKeyboard(context, view)
    @JvmStatic fun openKeyboard(context: android.content.Context?, view: View?) = KeyboardUtils.openKeyboard(context, view)
}
