/*
 * An ObservableInt whose update re-reads its value from the action.
 */
package co.drasalix.gallara.architecture

import androidx.databinding.ObservableInt

class ObservableIntEx(val action: () -> Int) : ObservableInt(action.invoke()) {
    fun update() {
        set(action.invoke())
    }
}
