/*
 * Wraps ContentRemoteDataSource with an in-memory cache of subject lists, one entry per key.
 * getContentSubjects returns a cached success when there is one; otherwise it fetches and stores
 * only successful results. refreshContentSubjects expires the entries for every grade level of one
 * content type.
 */
package app.content

import app.architecture.Result
import architecture.getSuccessResult
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.instructor.Subject

class ContentRepository(private val dataSource: ContentRemoteDataSource) {
  private val contentSubjectsCache: HashMap<String, Cache<List<Subject>>> = hashMapOf()

  suspend fun getContentSubjects(
      contentType: String,
      gradeLevelId: Int
  ): Result<List<Subject>> {
    // The cache is keyed by contentType and gradeLevelId.
    val key = subjectsKey(contentType, gradeLevelId)
    val cache = contentSubjectsCache[key]
    val cachedResult = cache?.getSuccessResult()

    // A null here comes from a missing entry or one that getSuccessResult does not return, and
    // either case falls through to the network.
    if (cachedResult != null) {
      return cachedResult
    }

    val result = dataSource.getContentSubjects(contentType, gradeLevelId)
    if (result is Result.Success) {
      if (contentSubjectsCache[key] == null) {
        contentSubjectsCache[key] = Cache()
      }
      contentSubjectsCache[key]!!.set(result.data)
    }
    return result
  }

  suspend fun postFeedbacks(comment: String, contentType: String, gradeLevelId: Int): Result<Void> {
    return dataSource.postFeedbacks(comment, contentType, gradeLevelId)
  }

  fun refreshContentSubjects(contentType: String) {
    // The entries are only marked expired and never removed.
    contentSubjectsCache.filterKeys { it.substringBeforeLast(':') == contentType }
        .values.forEach { it.setExpired() }
  }

  private fun subjectsKey(contentType: String, gradeLevelId: Int): String =
      "$contentType:$gradeLevelId"
}
