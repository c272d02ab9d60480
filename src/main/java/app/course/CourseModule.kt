package app.course

import app.content.ContentGradeLevelFilterViewModel
import app.content.ContentRemoteDataSource
import app.content.ContentRepository
import app.profile.ProfileRemoteDataSource
import app.profile.ProfileRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The courses part's classes that Koin gives out: the course dashboard's model (CourseHomeFragment),
 * the content repository its model, the live part's upcoming lessons and SearchViewModel inject, and the grade
 * filter sheet's model with the profile repository it injects.
 */
val courseModule = module {
    viewModel { CourseContentLoader(androidApplication()) }
    viewModel { ContentGradeLevelFilterViewModel(androidApplication()) }
    single { ContentRepository(ContentRemoteDataSource()) }
    single { ProfileRepository(ProfileRemoteDataSource()) }
}
