/*
 * Picks a factory and fetches instances from a provider, both driven by ViewModelParameters.
 */
package viewmodel

import androidx.lifecycle.StateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.factory.DefaultViewModelFactory
import app.scope.Scope

fun <T : ViewModel> Scope.pickFactory(viewModelParameters: ViewModelParameters<T>): ViewModelProvider.Factory {
    // Both the registry owner and the state supplier are needed; if either one is missing, the
    // default factory is used.
    return if (viewModelParameters.registryOwner != null && viewModelParameters.state != null) {
        StateViewModelFactory(this, viewModelParameters)
    } else {
        DefaultViewModelFactory(this, viewModelParameters)
    }
}

fun <T : ViewModel> ViewModelProvider.resolveInstance(viewModelParameters: ViewModelParameters<T>): T {
    val javaClass = viewModelParameters.clazz.java
    // The qualifier's text becomes the store key, so different qualifiers give separate instances
    // of one class.
    return viewModelParameters.qualifier?.let {
        this.get(it.toString(), javaClass)
    } ?: this.get(javaClass)
}
