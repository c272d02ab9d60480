/*
 * Process-wide tutor store that serves a cached list when it matches the requested dseMode and
 * otherwise fetches from MitaZaRemoteDataSource; destroyInstance drops the singleton.
 */
package app.mitaza

import app.architecture.Result
import architecture.saveToCache
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.basic.Cache

class MitaZaRepository private constructor() {

    companion object {
        private var instance: MitaZaRepository? = null

        fun destroyInstance() {
            instance = null
        }

        fun getInstance(): MitaZaRepository =
            instance ?: synchronized(MitaZaRepository::class.java) {
                instance ?: MitaZaRepository().also { instance = it }
            }
    }

    private val remoteDataSource = MitaZaRemoteDataSource
    private val tutorsCache = Cache<List<MitaZa>>()
    /**
     * Updated only after a successful fetch; for example, fetching mode 1 and then asking for mode
     * 2 bypasses the cache and fetches again.
     */
    private var cachedDseMode: Int? = null

    suspend fun fetchTutors(dseMode: Int? = null) = remoteDataSource.getTutors(dseMode).also { result ->
        result.saveToCache(tutorsCache)
        if (result is Result.Success) cachedDseMode = dseMode
    }

    /**
     * A cached list is returned only for the dseMode it was fetched with.
     */
    suspend fun getTutors(dseMode: Int? = null) = tutorsCache
        .get()
        ?.takeIf { cachedDseMode == dseMode }
        ?.let { Result.Success(it) }
        ?: fetchTutors(dseMode)

    fun refreshTutors() {
        // getTutors fetches whenever the cache's get() returns null.
        tutorsCache.setExpired()
    }
}
