package co.drasalix.gallara.architecture

import androidx.databinding.ObservableBoolean

/**
 * An extended ObservableBoolean, which guarantees firing callbacks (onPropertyChange(...)) only
 * if the value's is changed (while updating).
 */
class ObservableBooleanEx(val action: () -> Boolean) : ObservableBoolean(action.invoke()) {
    /**
     * Re-runs action. ObservableBoolean.set notifies only when the value differs.
     */
    fun update() {
        set(action.invoke())
    }
}
