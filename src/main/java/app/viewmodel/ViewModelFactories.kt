/*
 * Builds ViewModelProvider factories by packing class, qualifier, parameter and state suppliers
 * and the owner into ViewModelParameters. These are handed to pickFactory together with a scope.
 * The reified overload only adds T::class.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import parameter.ParametersHolder
import qualifier.Qualifier
import scope.Scope
import viewmodel.ViewModelParameters
import viewmodel.pickFactory
import kotlin.reflect.KClass

inline fun <reified T : ViewModel> getViewModelFactory(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    noinline parameters: (() -> ParametersHolder)?,
    noinline state: (() -> Bundle)? = null,
    scope: Scope
): ViewModelProvider.Factory = getViewModelFactory(owner, T::class, qualifier, parameters, state, scope)

/**
 * Uses the receiver scope with parameters that the caller has already assembled.
 */
fun <T : ViewModel> Scope.getViewModelFactory(parameters: ViewModelParameters<T>): ViewModelProvider.Factory {
    return pickFactory(this, parameters)
}

fun <T : ViewModel> getViewModelFactory(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    state: (() -> Bundle)? = null,
    scope: Scope
): ViewModelProvider.Factory {
    return pickFactory(
        scope,
        ViewModelParameters(
            clazz = clazz,
            qualifier = qualifier,
            state = state,
            parameters = parameters,
            owner = owner,
            registryOwner = owner.takeIf { state != null } as? SavedStateRegistryOwner
        )
    )
}
