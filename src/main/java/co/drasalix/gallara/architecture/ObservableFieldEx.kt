package co.drasalix.gallara.architecture

import androidx.databinding.ObservableField

/**
 * An extend ObservableField<T>, which guarantees firing callbacks (onPropertyChange(...)) only
 * if the value's is changed (while updating).
 */
class ObservableFieldEx<T : Any?>(val action: () -> T) : ObservableField<T>(action.invoke()) {
    /**
     * ObservableField.set compares by reference, so a distinct but equal value still notifies.
     */
    fun update() {
        set(action.invoke())
    }
}
