/*
 * Ties an optional Koin scope to the lifetime of a ViewModel.
 */
package app.scope

import androidx.lifecycle.ViewModel
import org.koin.core.scope.Scope

class ScopeViewModel: ViewModel() {

    var scope: Scope? = null

    override fun onCleared() {
        super.onCleared()
        scope?.let {
            if (it.isNotClosed()) {
                it.logger.debug("Closing scope $scope")
                it.close()
            }
            // Dropped even if it was already closed.
            scope = null
        }
    }
}
