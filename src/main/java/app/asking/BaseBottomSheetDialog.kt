/*
 * Base for bottom sheets that wait on a BaseLoadingViewModel: subclasses supply the view model and
 * onSuccess, which runs every time the loading state becomes SUCCESS. Subclasses that override
 * onViewCreated must call super so that observer is registered. When the dialog shows, the sheet
 * container gets a transparent background and a peek height of half the screen.
 */
package app.asking

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import app.resources.R
import app.camera.getScreenHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog: BottomSheetDialogFragment() {

    abstract val viewModel: BaseLoadingViewModel

    override fun getTheme() = R.style.BottomSheetDialogFragment

    abstract fun onSuccess()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getLoadingStateEvent().observe(this, Observer {
            if (it == BaseLoadingViewModel.SUCCESS) {
                onSuccess()
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Adjusted on show, once the dialog window and its sheet container exist.
        dialog.setOnShowListener {
            adjustSheetPeekHeight(it)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Entrance-animation values shared with subclasses; CurriculumDialog slides its list up by
         * this offset after ANIMATION_DURATION milliseconds.
         */
        const val TRANSLATION_Y = 20f

        const val ANIMATION_DURATION = 80L

        private fun adjustSheetPeekHeight(di: DialogInterface) {
            val d = di as? BottomSheetDialog
            d?.window?.let { window ->
                window.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                    it.setBackgroundResource(R.color.transparent)
                    val behavior = d.behavior
                    // Example: on a 1920-pixel-high screen the sheet first opens 960 pixels tall.
                    behavior.peekHeight = getScreenHeight() / 2
                }
            }
        }
    }
}
