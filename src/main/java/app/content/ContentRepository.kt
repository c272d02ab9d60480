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
    // The cache is keyed by contentType only, so a cached list is returned whatever gradeLevelId
    // is passed.
    val cache = contentSubjectsCache[contentType]
    val cachedResult = cache?.getSuccessResult()

    if (cachedResult != null) {
      return cachedResult
    }

    val result = dataSource.getContentSubjects(contentType, gradeLevelId)
    // Only successes are cached, so a failed call is tried again next time.
    if (result is Result.Success) {
      if (contentSubjectsCache[contentType] == null) {
        contentSubjectsCache[contentType] = Cache()
      }
      contentSubjectsCache[contentType]!!.set(result.data)
    }
    return result
  }

  suspend fun postFeedbacks(comment: String, contentType: String, gradeLevelId: Int): Result<Void> {
    return dataSource.postFeedbacks(comment, contentType, gradeLevelId)
  }

  fun refreshContentSubjects(contentType: String) {
    // The entry is only marked expired and never removed.
    contentSubjectsCache[contentType]?.setExpired()
  }
}
