/*
 * Keeps a bottom-sheet dialog's root view above the on-screen keyboard. configureSoftInput must
 * run once the dialog exists. When isAboveApi30() is true, it stops the window from fitting system
 * windows and installs a global-layout listener on root. That listener reads the window insets and
 * sets root's bottom padding to the keyboard height. Otherwise it falls back to adjust-resize soft
 * input mode. The last reported height is cached so padding only changes when the height does, and
 * the listener is detached in onDestroyView.
 */
package app.fragment

import app.ui3.isAboveApi30
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
abstract class KeyboardInsetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Last height handed to the callback. It starts at 0, so a first reading of 0 (keyboard
     * closed) triggers no padding update.
     */
    private var keyboardHeight = 0

    /**
     * Stays null unless addKeyboardListener ran, and removeKeyboardListener detaches whatever
     * instance is stored here.
     */
    var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Receives the bottom padding and hosts the listener on its tree observer. Subclasses must
     * have it available when configureSoftInput and onDestroyView run.
     */
    abstract val root: View

    @RequiresApi(Build.VERSION_CODES.R)
    private fun createKeyboardListener(
        view: View,
        keyboardHeightChangeAction: (Int) -> Unit
    ): ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout pass of the tree, so the change check in
        // updateKeyboardHeight decides whether anything actually happens.
        return ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardHeight(
                view,
                this@KeyboardInsetFragment,
                keyboardHeightChangeAction
            )
        }
    }

    // Reports the IME height minus the navigation bar, clamped at zero, only when it changes.
    private fun updateKeyboardHeight(
        view: View,
        fragment: KeyboardInsetFragment,
        keyboardHeightChangeAction: (Int) -> Unit
    ) {
        // Null when the view is not attached, in which case both heights below fall back to 0.
        val rootInsets = view.rootWindowInsets

        @Suppress("DEPRECATION")
        val keyboardHeight = (rootInsets?.getInsets(WindowInsets.Type.ime())?.bottom ?: 0)

        @Suppress("DEPRECATION") val navigationBarHeight =
            rootInsets?.getInsets(WindowInsets.Type.navigationBars())?.bottom ?: 0

        // Example: IME bottom 900 and navigation bar 126 give 774. With the keyboard hidden, 0 -
        // 126 = -126, which the next step turns into 0.
        val adjustedKeyboardHeightRaw = keyboardHeight - navigationBarHeight

        val adjustedKeyboardHeight = if (adjustedKeyboardHeightRaw >= 0) {
            adjustedKeyboardHeightRaw
        } else {
            0
        }

        // fragment is always this instance (passed from createKeyboardListener), so this compares
        // against its own cached height.
        if (adjustedKeyboardHeight != fragment.keyboardHeight) {
            keyboardHeightChangeAction(adjustedKeyboardHeight)
            fragment.keyboardHeight = adjustedKeyboardHeight
        }
    }

    private fun removeKeyboardListener() {
        if (isAboveApi30()) {
            // Uses the same check as configureSoftInput, so removal is only attempted on the path
            // where the listener could have been added.
            root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun addKeyboardListener() {
        val rootView = root
        // Keeps left, top and right padding and replaces only the bottom. The padding change
        // causes another layout pass, but the height is then unchanged, so the callback does not
        // fire again.
        keyboardListener = createKeyboardListener(rootView) {
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                it
            )
        }

        // Attaches immediately if root has already been laid out with no layout pending. Otherwise
        // it waits for root's next layout change first.
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot: removes itself so the global-layout listener is attached only
                    // once.
                    view.removeOnLayoutChangeListener(this)
                    rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
                }
            })
        }
    }

    override fun onDestroyView() {
        removeKeyboardListener()
        super.onDestroyView()
    }

    /**
     * requireDialog throws if the dialog does not exist yet; a null window leaves the dialog
     * unchanged.
     */
    protected fun configureSoftInput() {
        requireDialog().window?.let { window ->
            if (isAboveApi30()) {
                // With decor fitting off, the window is not resized for the keyboard, so the
                // padding listener takes over that job.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                addKeyboardListener()
            } else {
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
        }
    }
}
