package dsl

import definition.Callbacks
import definition.indexKey
import instance.InstanceFactory
import module.Module
import kotlin.reflect.KClass

/**
 * Bind a defined type (this->T) to a secondary S type
 *
 *  factory { Controller() } bind IController::class
 *  single { Controller() } bind IController::class
 */
infix fun <S : Any> Pair<Module, InstanceFactory<out S>>.bind(clazz: KClass<S>) = apply {
    // Binding the same secondary type twice leaves it in secondaryTypes twice; only the saved
    // mapping is replaced.
    second.beanDefinition.secondaryTypes = second.beanDefinition.secondaryTypes + clazz
    // The key includes the qualifier and scope qualifier, so one interface bound under different
    // qualifiers or scopes maps to separate definitions.
    val clazzKey = indexKey(
        clazz,
        second.beanDefinition.qualifier,
        second.beanDefinition.scopeQualifier
    )
    // allowOverride lets this secondary key replace an earlier mapping for the same key.
    first.saveMapping(clazzKey, second,allowOverride = true)
}

fun Pair<Module, InstanceFactory<*>>.binds(classes:Array<KClass<*>>) = apply {
    second.beanDefinition.secondaryTypes = second.beanDefinition.secondaryTypes + classes
	classes.forEach { clazz->
		val clazzKey = indexKey(clazz, second.beanDefinition.qualifier,second.beanDefinition.scopeQualifier)
		first.saveMapping(clazzKey, second, allowOverride = true)
	}
}

infix fun <T> Pair<Module, InstanceFactory<T>>.onClose(onClose: (T?) -> Unit) = apply {
    // Replaces any earlier callbacks, so only the last onClose on a definition takes effect.
    second.beanDefinition.callbacks = Callbacks(onClose)
}

/**
 * Bind a defined type (this->T) to the secondary type given as reified type argument S
 *
 *  single { Controller() }.bind<IController>()
 */
inline fun <reified S : Any> Pair<Module, InstanceFactory<out S>>.bind(): Pair<Module, InstanceFactory<out S>> =
    bind(S::class)
