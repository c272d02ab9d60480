/*
 * Shows the live chat info layout in a bottom sheet that opens fully expanded on a transparent
 * container and closes from its close button.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LiveChatInfoDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): LiveChatInfoDialog {
            return LiveChatInfoDialog()
        }
    }

    /**
     * Takes the clicked View only to match the click-listener signature, since onViewCreated
     * passes this by function reference.
     */
    private fun closeDialog(view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_live_chat_info_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.closeBtn).setOnClickListener(::closeDialog)
    }

    /**
     * Makes the sheet container transparent and skips the peek state by setting the behaviour to
     * expanded straight away.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)

        behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
