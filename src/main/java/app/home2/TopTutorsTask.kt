/*
 * Fetches top-tutor subjects through HomeRepository and wraps them in a HomeData.TutorSection.
 * transform returns null for an empty list, so no section is produced when there are no subjects.
 */
package app.home2

import app.architecture.Result
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.HomeSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class TopTutorsTask : ResultLoader<List<HomeSubject>, HomeData.TutorSection>() {
  override fun runAsync(scope: CoroutineScope): Deferred<Result<List<HomeSubject>>> {
    return scope.async { HomeRepository.getInstance().getTopTutors() }
  }

  override fun transform(data: List<HomeSubject>): HomeData.TutorSection? {
    return data.takeIf { it.isNotEmpty() }?.let { HomeData.TutorSection(it) }
  }
}
