/*
 * Adds short helpers for watching data-binding observables and for mapping LiveData. Each observe
 * helper registers a new callback that nothing here removes, so calling one twice runs its action
 * twice per change.
 */
@file:JvmName("ObservableExtKt")

package co.drasalix.gallara.architecture

import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.drasalix.gallara.view.OnListChangedCallbackAdapter

inline fun <T: Any> ObservableArrayList<T>.observeInsert(crossinline action: (ObservableList<T>?) -> Unit) {
    addOnListChangedCallback(object : OnListChangedCallbackAdapter<T>() {
        override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            // The adapter's own handling runs first, then the action receives the list that
            // changed.
            super.onItemRangeInserted(sender, positionStart, itemCount)
            action.invoke(sender)
        }
    })
}

inline fun <T: Any> ObservableField<T>.observeChange(crossinline action: () -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The property id is ignored, so the action runs on any change notification.
            action.invoke()
        }
    })
}

inline fun ObservableBoolean.observeChange(crossinline action: () -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            action.invoke()
        }
    })
}

/**
 * Maps this LiveData with [body] through Transformations.map.
 */
fun <X, Y> LiveData<X>.map(body: (X) -> Y): LiveData<Y> {
    // The mapping runs only when the source changes while the returned LiveData has active
    // observers.
    return Transformations.map(this, body)
}
