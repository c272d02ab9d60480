/*
 * Keeps one shared repository that puts two in-memory caches in front of the remote source: the
 * favourite tutors list, stored with the subject it was fetched for, and the recent-ask list.
 * Reads return a cached value when its get is non-null; otherwise they fetch and cache only
 * successful results. Follow and unfollow replace the favourites cache with the list the server
 * returns. The refresh methods call setExpired, and reads reach the network only when the cache's
 * get yields null.
 */
package alterel

import app.architecture.Result
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.RecentAskTutorList
import co.gallara.datamodel.model.basic.Cache

class FavTutorRepository private constructor() {

    companion object {

        private var instance: FavTutorRepository? = null

        @JvmStatic
        fun getInstance(): FavTutorRepository  {
            // The first null check skips the lock once the instance exists. The second check,
            // inside the lock, stops two threads that both saw null from each creating one.
            return instance ?: synchronized(FavTutorRepository::class.java) {
                return instance ?: FavTutorRepository()
                        .also { instance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance builds a fresh repository with empty caches.
            instance = null
        }
    }

    private val remoteSource = FavTutorRemoteDataSource()

    private val favTutorsCache = Cache<Pair<Int?, FavouriteTutorsData>>()
    private val recentAskCache = Cache<RecentAskTutorList>()

    /**
     * For example, after getFavTutors(3), a call with null or 5 fetches again and overwrites the
     * cache with that subject's list.
     */
    suspend fun getFavTutors(subjectId: Int? = null): Result<FavouriteTutorsData> {
        // Cached list is only reused when it was fetched for the same subject
        return if (favTutorsCache.get() != null && favTutorsCache.get()!!.first == subjectId) {
            Result.Success(favTutorsCache.get()!!.second)
        } else {
            val result = remoteSource.getFavTutors(subjectId)
            if (result is Result.Success) {
                favTutorsCache.set(Pair(subjectId, result.data))
            }
            return result
        }
    }

    suspend fun getRecentAskTutors(): Result<RecentAskTutorList> {
        return if (recentAskCache.get() != null) {
            Result.Success(recentAskCache.get()!!)
        } else {
            val result = remoteSource.getRecentAskTutors()
            if (result is Result.Success) {
                recentAskCache.set(result.data)
            }
            return result
        }
    }

    /**
     * Ignores the subject, so this is true even when the cached list belongs to a different
     * subject.
     */
    fun hasCachedFavTutors(): Boolean {
        return favTutorsCache.get() != null
    }

    suspend fun patchAlteRelUnfollow(tutorId: Int): Result<FavouriteTutorsData> {
        val result = remoteSource.patchAlteRelUnfollow(tutorId)
        if (result is Result.Success) {
            // Stored under a null subject, so only a later getFavTutors() without a subject reuses
            // it. A subject-specific call fetches again.
            favTutorsCache.set(Pair(null, result.data))
        }
        return result
    }

    suspend fun postAlteRelFollow(tutorId: Int): Result<FavouriteTutorsData> {
        val result = remoteSource.postAlteRelFollow(tutorId)
        if (result is Result.Success) {
            favTutorsCache.set(Pair(null, result.data))
        }
        return result
    }

    fun refreshFavTutors() {
        favTutorsCache.setExpired()
    }

    fun refreshRecentAskTutors() {
        recentAskCache.setExpired()
    }
}
