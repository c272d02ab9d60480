/*
 * Base bottom sheet that drives its UI from the loading state of a BaseLoadingViewModel;
 * subclasses supply the view model, the root view and the success handling. When the dialog is
 * shown, the sheet background is made transparent and the peek height is set to half the screen
 * height. onViewCreated registers a callback on the view model's state that sends FAIL to onFail,
 * which fades and slides in the failure text and retry button, and sends SUCCESS to onSuccess.
 * onDestroyView removes that callback, so the view model stops notifying a view that no longer
 * exists.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import co.drasalix.gallara.R
import co.drasalix.gallara.util.UIUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseLoadingBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val TRANSLATION_Y = 20f
        const val ANIMATION_DURATION = 80L
    }

    /**
     * Assigned only inside the show listener, so it stays null until the dialog has been shown.
     */
    protected var behavior: BottomSheetBehavior<View>? = null

    private var stateCallback: Observable.OnPropertyChangedCallback? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val d = it as? BottomSheetDialog

            if (d != null) {
                val bottomSheet =
                        d.window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?

                if (bottomSheet != null) {
                    bottomSheet.setBackgroundResource(R.color.transparent)
                    behavior = BottomSheetBehavior.from<View>(bottomSheet)
                    // Half the screen height, so a 1920 px tall screen gives a peek of 960 px.
                    behavior?.peekHeight = UIUtils.getScreenHeightPx(bottomSheet.context) / 2
                }
            }
        }

        return dialog
    }

    abstract fun getViewModel(): BaseLoadingViewModel

    abstract fun getRootView(): ViewGroup

    abstract fun onSuccess()

    fun onFail() {
        val failView = getRootView().findViewById<View>(R.id.failure_text)
        val retryView = getRootView().findViewById<View>(R.id.try_button)

        // Both views start 20 px lower and fully transparent, then rise to their laid-out position
        // and full opacity after an 80 ms delay.
        failView.translationY = TRANSLATION_Y
        retryView.translationY = TRANSLATION_Y
        failView.alpha = 0f
        retryView.alpha = 0f

        failView.animate()
                .setStartDelay(ANIMATION_DURATION)
                .translationY(0f)
                .alpha(1f)
                .start()

        retryView.animate()
                .setStartDelay(ANIMATION_DURATION)
                .translationY(0f)
                .alpha(1f)
                .start()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // LOADING and any other value are ignored; only FAIL and SUCCESS change the UI.
                if (sender is ObservableInt) {
                    when (sender.get()) {
                        BaseLoadingViewModel.FAIL -> onFail()
                        BaseLoadingViewModel.SUCCESS -> onSuccess()
                    }
                }
            }
        }
        // Kept so onDestroyView can remove this exact callback instance.
        stateCallback = callback
        getViewModel().state.addOnPropertyChangedCallback(callback)
    }

    override fun onDestroyView() {
        stateCallback?.let { getViewModel().state.removeOnPropertyChangedCallback(it) }
        stateCallback = null
        super.onDestroyView()
    }
}
