package search

import app.content.ContentRemoteDataSource
import app.content.ContentRepository
import org.koin.dsl.module

/**
 * The home part's classes that Koin gives out: the content repository that SearchViewModel takes
 * with inject to send feedback on a content page.
 */
val searchModule = module {
    single { ContentRepository(ContentRemoteDataSource()) }
}
