/*
 * Top-level functions that forward each start, stop, load and unload call to
 * KoinPlatformTools.defaultContext(). Callers can manage the global Koin instance without getting
 * hold of the context themselves.
 */
package koin.global

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools

/**
 * The list and single-module overloads differ only in the argument they pass on.
 */
fun loadKoinModules(modules: List<Module>): Unit = KoinPlatformTools.defaultContext().loadKoinModules(modules)

fun unloadKoinModules(modules: List<Module>): Unit = KoinPlatformTools.defaultContext().unloadKoinModules(modules)

fun loadKoinModules(module: Module): Unit = KoinPlatformTools.defaultContext().loadKoinModules(module)

fun unloadKoinModules(module: Module): Unit = KoinPlatformTools.defaultContext().unloadKoinModules(module)

fun startKoin(appDeclaration: (KoinApplication) -> Unit): KoinApplication =
    KoinPlatformTools.defaultContext().startKoin(appDeclaration)

fun stopKoin(): Unit = KoinPlatformTools.defaultContext().stopKoin()

fun startKoin(koinApplication: KoinApplication): KoinApplication =
    KoinPlatformTools.defaultContext().startKoin(koinApplication)
