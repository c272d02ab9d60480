/*
 * Loads the home live lessons for an optional filter id on the caller's coroutine scope. A
 * non-empty result is wrapped as a live section.
 */
package app.home2

import app.architecture.Result
import app.liveclass.ui.LiveRepository
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.live.LiveLesson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class LiveTask(private val filterId: Int?) : ResultLoader<List<LiveLesson>, HomeData.LiveSection>() {

    override fun runAsync(scope: CoroutineScope): Deferred<Result<List<LiveLesson>>> =
        scope.async {
            LiveRepository.getInstance().getHomeLiveLessons(filterId)
        }

    override fun transform(data: List<LiveLesson>): HomeData.LiveSection? {
        // An empty list yields null, meaning no section, rather than an empty section.
        return if (data.isEmpty()) null else HomeData.LiveSection(data)
    }
}
