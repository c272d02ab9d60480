package dsl

import module.Module

/**
 * Declare a Module
 * createdAtStart - indicate if Module should be loaded at start
 *
 * @param createdAtStart - indicate if Module should be loaded at start
 * @param moduleDeclaration - Module definition
 *
 * @return Module
 */
@Suppress("FunctionName")
inline fun module(createdAtStart: Boolean = false, override: Boolean = false, noinline moduleDeclaration: Module.() -> Unit): Module {
	// apply runs the declaration block at once, so all definitions are indexed when module
	// returns.
	return Module(createdAtStart).apply(moduleDeclaration)
}

inline fun module(createdAtStart: Boolean = false, noinline moduleDeclaration: Module.() -> Unit): Module {
    return Module(createdAtStart).apply(moduleDeclaration)
}
