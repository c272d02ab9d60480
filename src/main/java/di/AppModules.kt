package di

import app.course.courseModule
import app.liveclass.ui.liveModule
import org.koin.core.module.Module

/**
 * The Koin modules started by App: each part adds the module of the classes its code takes with
 * inject, get, viewModel or sharedViewModel.
 */
object AppModules {

    @JvmStatic
    val appModules: List<Module> = listOf(liveModule, courseModule)
}
