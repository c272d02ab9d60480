/*
 * Builds the payment view model with a SavedStateHandle seeded from the activity's intent extras.
 */
package payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModelFactory(activity: ComponentActivity) : AbstractSavedStateViewModelFactory(activity, activity.intent.extras) {

    /**
     * Ignores key and modelClass: every request returns a PaymentViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel?> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return PaymentViewModel(
                savedStateHandle = handle,
                repo = q5.a()
        ) as T
    }
}
