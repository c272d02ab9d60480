/*
 * Shows an HTML description passed in as a string in a bottom sheet whose links open through
 * openInAppBrowserUrlLink. newInstance stores the text in the fragment arguments, and
 * onViewCreated reads it back and fills the text view; if the text is missing, the dialog
 * dismisses itself at once. The sheet opens expanded with a peek height of zero, and it closes
 * either through its close button or when it reaches the collapsed state.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.fromHtml
import app.ui3.getUrlLinkMovementMethod
import app.ui3.openInAppBrowserUrlLink
import app.ui3.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class TopicInfoDetailDialog: BaseBottomSheetDialogFragment() {

    companion object{
        /**
         * The key written here must match the one read in onViewCreated.
         */
        fun newInstance(
            detail: String
        ): TopicInfoDetailDialog{
            return TopicInfoDetailDialog().apply {
                arguments = Bundle().apply {
                    putString("STRING_DESCRIPTION", detail)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_topic_info_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val description = arguments?.getString("STRING_DESCRIPTION")

        // A dialog created without newInstance has no description, so it closes without drawing
        // anything.
        if (description == null){
            dismiss()
            return
        }

        requireView().findViewById<TextView>(ViewIds.description).apply {

            text = fromHtml(description)
            // Link taps inside the description go to openInAppBrowserUrlLink with the current
            // activity.
            movementMethod = getUrlLinkMovementMethod(this){
                openInAppBrowserUrlLink(requireActivity(), it, "")
            }

            // This uses the fragment's lifecycleScope, so the coroutine is cancelled with the
            // fragment. It sets the text a second time through setHtmlText after the fromHtml text
            // above is already showing.
            lifecycleScope.launch {
                requireView().findViewById<TextView>(ViewIds.description).setHtmlText(description)
            }
        }

        requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            onCloseClicked(it)
        }
    }

    // Opens fully expanded and dismisses once the sheet collapses
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)

        behavior.apply {
            // With a peek height of zero, dragging the sheet down reaches the collapsed state at
            // no visible height, and the callback treats that state as closing the dialog.
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(DismissOnHideCallback(this@setup))
        }
    }

    /**
     * Reacts only to STATE_COLLAPSED and ignores every other state, STATE_HIDDEN included.
     */
    private class DismissOnHideCallback(private val dialog: BottomSheetDialog): BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                dialog.dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Nothing
        }
    }

    private fun onCloseClicked(view: View){
        dismiss()
    }
}
