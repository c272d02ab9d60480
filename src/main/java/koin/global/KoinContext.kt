/*
 * Contract for an object holding a Koin instance: it gives access through getOrNull or get, starts
 * and stops it, and loads or unloads modules one at a time or in lists.
 */
package koin.global

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module

interface KoinContext {
    fun getOrNull(): Koin?

    fun get(): Koin

    fun startKoin(appDeclaration: (KoinApplication) -> Unit): KoinApplication

    fun stopKoin(): Unit

    fun startKoin(koinApplication: KoinApplication): KoinApplication

    fun loadKoinModules(modules: List<Module>): Unit

    fun loadKoinModules(module: Module): Unit

    fun unloadKoinModules(modules: List<Module>): Unit

    fun unloadKoinModules(module: Module): Unit
}
