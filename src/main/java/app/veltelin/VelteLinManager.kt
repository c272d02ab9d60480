/*
 * Gives shared access to remote session calls through a lazily created singleton. It supplies
 * defaults for optional arguments and records successful five-star ratings in AppPrefs.
 */
package app.veltelin

import app.architecture.Result
import app.config2.AppPrefs
import co.gallara.datamodel.model.api.ApiWrapper

class VelteLinManager {

  private val repository = VelteLinRemoteDataSource()

  suspend fun endorseSession(sessionId: Int, action: String?): Result<Void> {
    // A null action falls back to ACTION_ENDORSE.
    return repository.endorseSession(sessionId, action ?: ACTION_ENDORSE)
  }

  suspend fun rateQuestion(sessionId: Int, score: Int, reasonIds: List<Int>?, comment: String?): Result<ApiWrapper> {
    // The repository takes score before sessionId; null reasonIds becomes an empty list and a null
    // comment becomes an empty string.
    val result = repository.rateQuestion(score, sessionId, reasonIds ?: emptyList(), comment ?: "")
    // For example, a successful score of 5 raises the count by one; a score of 4, or a failed
    // call, leaves it unchanged.
    if (score == 5 && result is Result.Success) {
      AppPrefs.fiveStarsRatingCount += 1
    }
    return result
  }

  companion object {
    const val ACTION_ENDORSE = "endorse"
    const val ACTION_ENDORSE_APPROVE = "approve"
    const val ACTION_ENDORSE_REFUSE = "refuse"

    private var instance: VelteLinManager? = null

    @JvmStatic
    fun getInstance(): VelteLinManager {
      return instance ?: synchronized(VelteLinManager::class.java) {
        instance ?: VelteLinManager().also { instance = it }
      }
    }

    @JvmStatic
    fun destroyInstance() {
      // The next getInstance call then creates a new manager.
      instance = null
    }
  }
}
