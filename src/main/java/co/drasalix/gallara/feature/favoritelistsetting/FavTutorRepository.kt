/*
 * Keeps one shared in-memory copy of the favourite-tutor list in front of the remote data source.
 * Loads return the cached list when it was fetched for the same subject id and has not been marked
 * dirty; otherwise they fetch it and store it with its subject id. Follow and unfollow forward to
 * the remote source, replace the cached list with the returned data, and report only success or
 * failure to a SetDataCallback. Callers obtain the single instance through getInstance, and
 * destroyInstance drops it so the next call starts with an empty cache.
 */
package co.drasalix.gallara.feature.favoritelistsetting

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.account.FavouriteTutorsData

class FavTutorRepository private constructor() {

    private val dataSource = FavTutorRemoteDataSource()

    companion object {

        private var INSTANCE: FavTutorRepository? = null

        @JvmStatic
        fun getInstance(): FavTutorRepository {
            // Checked twice so the lock is only taken while no instance exists; the check inside
            // the lock stops two threads from both creating one.
            if (INSTANCE == null) {
                synchronized(FavTutorRepository::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = FavTutorRepository()
                    }
                }
            }

            return INSTANCE!!
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    private var favTutorDataIsDirty: Boolean = false
    private var cachedFavTutorData: FavouriteTutorsData? = null
    private var cachedSubjectId: Int? = null

    fun getFavTutors(callback: LoadDataCallback<in FavouriteTutorsData>) {
        // Passes -1 as the subject id, which the cache keeps apart from real ids: a list fetched
        // for subject 3 is not returned here, and this call fetches again.
        getFavTutors(-1,callback)
    }

    fun getFavTutors(subjectId:Int, callback: LoadDataCallback<in FavouriteTutorsData>) {
        // A cache hit returns the stored list only when it was fetched for the same subjectId.
        if (cachedFavTutorData != null && !favTutorDataIsDirty && cachedSubjectId == subjectId) {
            callback.onDataLoaded(cachedFavTutorData!!)
        } else {
            dataSource.getFavTutors(subjectId, object : LoadDataCallback<FavouriteTutorsData> {
                override fun onDataLoaded(data: FavouriteTutorsData) {
                    cachedFavTutorData = data
                    cachedSubjectId = subjectId
                    favTutorDataIsDirty = false
                    callback.onDataLoaded(cachedFavTutorData!!)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }

            })
        }
    }

    /**
     * Only sets the flag; the next getFavTutors call then goes to the network even for the same
     * subject id.
     */
    fun refreshFavTutors() {
        favTutorDataIsDirty = true
    }

    fun patchFollowTutor(tutorId: Int, callback: SetDataCallback?) {
        dataSource.patchFollowTutor(tutorId, object : LoadDataCallback<FavouriteTutorsData> {
            override fun onDataLoaded(data: FavouriteTutorsData) {
                // cachedSubjectId and the dirty flag stay as they were, so a later load for the
                // previously cached subject id is served this follow result.
                cachedFavTutorData = data
                callback?.onDataSet()
            }

            override fun onApiError(msg: String?) {
                callback?.onApiError(msg)
            }

            override fun onNetworkError() {
                callback?.onNetworkError()
            }
        })
    }

    fun patchUnfollowTutor(tutorId: Int, callback: SetDataCallback?) {
        dataSource.patchUnfollowTutor(tutorId, object : LoadDataCallback<FavouriteTutorsData> {
            override fun onDataLoaded(data: FavouriteTutorsData) {
                cachedFavTutorData = data
                callback?.onDataSet()
            }

            override fun onApiError(msg: String?) {
                callback?.onApiError(msg)
            }

            override fun onNetworkError() {
                callback?.onNetworkError()
            }
        })
    }
}
