package app.liveclass.ui

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The live part's classes that Koin gives out: the live topics' dashboard model that
 * RegularClassFragment takes with sharedViewModel.
 */
val liveModule = module {
    viewModel { LiveTopicContentProvider(androidApplication()) }
}
