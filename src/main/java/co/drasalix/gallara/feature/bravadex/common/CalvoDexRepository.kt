/*
 * Wraps the remote data source as a process-wide singleton that keeps an in-memory copy of the
 * tutor black list. A load answers from that copy when it exists and is not marked dirty;
 * otherwise it fetches remotely and stores the result. Unblocking also stores the list it returns.
 * refreshTutorBlackList only marks the copy dirty, so the next load goes to the network.
 */
package co.drasalix.gallara.feature.bravadex.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.account.BlackList

class CalvoDexRepository private constructor() {

    private val dataSource = CalvoDexRemoteDataSource()
    private var cachedBlackList: BlackList? = null

    /**
     * Starts true, so the first load always fetches. It is cleared only after a successful fetch
     * or unblock.
     */
    private var blackListCacheIsDirty = true

    fun getTutorBlackList(callback: LoadDataCallback<in BlackList>) {
        if (!blackListCacheIsDirty && cachedBlackList != null) {
            callback.onDataLoaded(cachedBlackList!!)
            return
        }

        dataSource.getTutorBlackList(object : LoadDataCallback<BlackList> {
            override fun onDataLoaded(data: BlackList) {
                cachedBlackList = data
                blackListCacheIsDirty = false
                callback.onDataLoaded(data)
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    fun refreshTutorBlackList() {
        blackListCacheIsDirty = true
    }

    fun postTutorBlock(tutorId: Int, callback: SetDataCallback) {
        // Blocking passes results straight through and leaves the cached list and the dirty flag
        // unchanged.
        dataSource.postTutorBlock(tutorId, object : SetDataCallback {
            override fun onDataSet() {
                callback.onDataSet()
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    fun deleteTutorFormBlackList(tutorId: Int, callback: LoadDataCallback<in BlackList>) {
        dataSource.deleteTutorFormBlackList(tutorId, object : LoadDataCallback<BlackList> {
            override fun onDataLoaded(data: BlackList) {
                cachedBlackList = data
                blackListCacheIsDirty = false
                callback.onDataLoaded(data)
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    companion object {
        private var INSTANCE: CalvoDexRepository? = null

        @JvmStatic
        fun getInstance(): CalvoDexRepository {
            // Double-checked lookup: the fast path reads INSTANCE without locking. The second
            // check inside the lock stops two threads from each creating a repository.
            return INSTANCE ?: synchronized(CalvoDexRepository::class.java) {
                INSTANCE ?: CalvoDexRepository().also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // Clearing the reference makes the next getInstance build a fresh repository with an
            // empty, dirty cache.
            INSTANCE = null
        }
    }
}
