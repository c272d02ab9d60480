/*
 * Base screen that reacts to the view model's integer loading state while the activity is started.
 * State 2 calls the subclass's onSuccess. State 3 runs onFail, which slides and fades in the
 * failure text and the retry button.
 */
package co.drasalix.gallara.feature.home.talnoto

import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.feature.qa.asking.BaseLoadingViewModel

abstract class LoadingBottomSheetActivity : BaseActivity() {

    abstract val viewModel: BaseLoadingViewModel

    abstract fun onSuccess()

    /**
     * Only ObservableInt senders are handled, and values other than 2 or 3 are ignored, so other
     * states leave the screen unchanged.
     */
    private val stateCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender is ObservableInt ) {
                    when(sender.get()) {
                        2 -> onSuccess()
                        3 -> onFail()
                    }
                }
            }
        }

    @CallSuper
    override fun onStart() {
        super.onStart()

        // The callback is added in onStart and removed in onStop, so state changes reach this
        // screen only between those two calls.
        viewModel.state.addOnPropertyChangedCallback(stateCallback)
    }

    @CallSuper
    override fun onStop() {
        viewModel.state.removeOnPropertyChangedCallback(stateCallback)
        super.onStop()
    }

    /**
     * Each view starts 20 px lower and fully transparent. After an 80 ms start delay it animates
     * back to its resting position and full opacity.
     */
    fun onFail() {
        findViewById<View>(R.id.failure_text).apply {
            translationY = TRANSLATION_Y
            alpha = 0f

            animate()
                .setStartDelay(ANIMATION_DURATION)
                .translationY(0f)
                .alpha(1f)
                .start()
        }

        findViewById<View>(R.id.try_button).apply {
            translationY = TRANSLATION_Y
            alpha = 0f

            animate()
                .setStartDelay(ANIMATION_DURATION)
                .translationY(0f)
                .alpha(1f)
                .start()
        }
    }

    companion object {
        const val ANIMATION_DURATION = 80L
        const val TRANSLATION_Y = 20f
    }
}
