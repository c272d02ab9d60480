/*
 * Loads the home-page banners for an optional grade through TaskResult and turns a non-empty list
 * into a banner section. An empty list yields null.
 */
package app.home2

import app.architecture.Result
import app.repository.TaskResult
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.marketing.Banner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class BannerTask(private val gradeId: Int?) : ResultLoader<List<Banner>, HomeData.BannerSection>() {

    /**
     * The fetch runs as a Deferred in the caller's scope.
     */
    override fun runAsync(scope: CoroutineScope): Deferred<Result<List<Banner>>> = scope.async {
        TaskResult.instance.getBanners("home", gradeId)
    }

    override fun transform(data: List<Banner>): HomeData.BannerSection? {

        return if (data.isEmpty()) null else HomeData.BannerSection(data)
    }

}
