/*
 * Fetches the home articles through the repository inside the caller's coroutine scope, then turns
 * the response into an article section built from its display channel, display name and optional
 * link.
 */
package app.home2

import academy.data.AcademyRepository
import app.architecture.Result
import app.config.WebLinks
import co.gallara.datamodel.model.academy.AcademyResponse
import co.gallara.datamodel.model.home.HomeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class ArticleTask(private val url: String?) : ResultLoader<AcademyResponse, HomeData.ArticleSection>() {
    /**
     * The deferred starts at once in the given scope, because async is called with its default
     * start mode.
     */
    override fun runAsync(scope: CoroutineScope): Deferred<Result<AcademyResponse>> = scope.async {
        AcademyRepository.getInstance().getHomeArticles()
    }

    // No section without a channel to display
    override fun transform(data: AcademyResponse): HomeData.ArticleSection? = data.displayChannel?.let {
        // A null url yields a section with a null link instead of calling WebLinks.getInAppUrl.
        HomeData.ArticleSection(it, data.displayName, url?.let { link -> WebLinks.getInAppUrl(link) })
    }
}
