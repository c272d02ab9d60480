/*
 * Declares definitions inside a module under one scope qualifier. factory and scoped each build a
 * BeanDefinition tagged with that qualifier and a kind, wrap it in the matching instance factory,
 * and index it in the module. They return the module and factory as a pair, so bind can chain onto
 * it. single throws instead of declaring anything.
 */
package dsl

import definition.BeanDefinition
import definition.Kind
import instance.FactoryInstanceFactory
import instance.InstanceFactory
import instance.ScopedInstanceFactory
import module.Module
import parameter.ParametersHolder
import app.qualifier.QualifierValue
import scope.Scope

/**
 * Definition Scope attached to a Module
 */
class DefinitionScope(
    val scopeQualifier: QualifierValue, val module: Module
) {

    /**
     * Declare a factory definition
     */
    inline fun <reified T> factory(
        qualifier: QualifierValue? = null,
        noinline definition: Scope.(ParametersHolder) -> T
    ): Pair<Module, InstanceFactory<T>> {
        // Secondary types start empty; bind and binds append to them later.
        val def = BeanDefinition<T>(scopeQualifier, T::class, qualifier, definition, Kind.Factory, emptyList())
        val factory = FactoryInstanceFactory(def)
        // Registers the factory under T itself, while bind adds keys for other types.
        module.indexPrimaryType(factory)
        return Pair(module, factory)
    }

    inline fun <reified T> scoped(
        qualifier: QualifierValue? = null,
        noinline definition: Scope.(ParametersHolder) -> T
    ): Pair<Module, InstanceFactory<T>> {
        val def = BeanDefinition<T>(scopeQualifier, T::class, qualifier, definition, Kind.Scoped, emptyList())
        val factory = ScopedInstanceFactory(def)
        module.indexPrimaryType(factory)
        return Pair(module, factory)
    }

    inline fun <reified T> single(
        qualifier: QualifierValue? = null,
        noinline definition: Scope.(ParametersHolder) -> T
    ): Pair<Module, InstanceFactory<T>> {
        // error throws IllegalStateException, so calling single inside a scope fails at
        // declaration time and never returns.
        return error("Scoped definition is deprecated and has been replaced with Single scope definitions")
    }

}
