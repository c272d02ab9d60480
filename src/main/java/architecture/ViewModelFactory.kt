/*
 * Lets a lambda supply view models; create() returns the creator's result cast to the requested
 * type and ignores the class.
 */
package architecture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
