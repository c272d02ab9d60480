/*
 * When the animation dialog is dismissed, makes the held view VISIBLE again.
 */
package co.drasalix.gallara.feature.chatroom

import android.view.View
import chatroom.WowAnimationDialog

class RestoreVisibilityOnDismiss(private val view: View) : WowAnimationDialog.DismissListener {
    override fun onDismiss() {
        view.visibility = View.VISIBLE
    }
}
