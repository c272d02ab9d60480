package di

import app.liveclass.ui.liveModule
import org.koin.core.module.Module
import search.searchModule

/**
 * The Koin modules started by App: each part adds the module of the classes its code takes with
 * inject, get, viewModel or sharedViewModel.
 */
object AppModules {

    @JvmStatic
    val appModules: List<Module> = listOf(liveModule, searchModule)
}
