/*
 * Reacts to chat sheet state changes: a started drag is pushed back to expanded, and reaching
 * hidden closes the typing view's keyboard.
 */
package co.drasalix.gallara.feature.regularclass.topic

import android.view.View
import app.resources.ViewIds
import co.drasalix.gallara.view.ChatTypingView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCallback( private val behavior: BottomSheetBehavior<*>,private val view: LiveChatRoomView ) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                // Snaps the sheet back to expanded as soon as the user starts dragging it.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                view.findViewById<ChatTypingView>(ViewIds.typingView).closeKeyboard()
            }
        }
    }
}
