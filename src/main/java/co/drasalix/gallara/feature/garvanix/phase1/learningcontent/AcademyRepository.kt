/*
 * Keeps one shared in-memory store in front of AcademyRemoteDataSource for the channel list, the
 * home channel list and the watch records. Each list has a dirty flag: a read serves the stored
 * list when it exists and is not dirty, and otherwise it fetches, stores the result, clears the
 * flag and then answers. The refresh methods only set a flag, so the new fetch happens on the next
 * read. Liking and viewing change the stored academies in place before posting to the server, and
 * a single academy is looked up in the stored channels before it is fetched.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel

/**
 * Built only through getInstance in the companion, which keeps one instance until destroyInstance.
 */
class AcademyRepository private constructor() {

    private val dataSource: AcademyDataSource

    /**
     * Null until the first successful load, and the dirty flag below makes the next read fetch
     * again while the old list stays in use by getAcademy and the like and view updates.
     */
    private var cachedAcademyChannels: List<AcademyChannel>? = null
    private var academyChannelIsDirty = false

    private var cachedHomeAcademyChannel: List<AcademyChannel>? = null
    private var homeAcademyChannelIsDirty = false

    private var cachedWatchRecords: List<Academy>? = null
    private var watchRecordsIsDirty = false

    init {
        dataSource = AcademyRemoteDataSource()
    }

    fun getAcademyChannels(callback: LoadDataCallback<in List<AcademyChannel>>) {
        val cachedAcademyChannels = this.cachedAcademyChannels
        // Example: the first call finds null and fetches, a second call answers at once from
        // memory, and after refreshAcademyChannels the third call fetches again.
        if (cachedAcademyChannels != null && !academyChannelIsDirty) {
            callback.onDataLoaded(cachedAcademyChannels)
        } else {
            dataSource.getAcademyChannels(object : LoadDataCallback<List<AcademyChannel>> {
                override fun onDataLoaded(data: List<AcademyChannel>) {
                    // Only a successful load replaces the list and clears the flag, and errors
                    // leave both as they were, so the next read tries again.
                    this@AcademyRepository.cachedAcademyChannels = data
                    academyChannelIsDirty = false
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
    }

    fun getHomeAcademyChannels(callback: LoadDataCallback<in List<AcademyChannel>>) {
        val cachedHomeAcademyChannel = this.cachedHomeAcademyChannel
        if (cachedHomeAcademyChannel != null && !homeAcademyChannelIsDirty) {
            callback.onDataLoaded(cachedHomeAcademyChannel)
        } else {
            dataSource.getHomeChannel(object : LoadDataCallback<List<AcademyChannel>> {
                override fun onDataLoaded(data: List<AcademyChannel>) {
                    this@AcademyRepository.cachedHomeAcademyChannel = data
                    homeAcademyChannelIsDirty = false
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
    }

    /**
     * Neither clears the list nor fetches.
     */
    fun refreshAcademyChannels() {
        academyChannelIsDirty = true
    }

    fun refreshHomeAcademyChannels() {
        homeAcademyChannelIsDirty = true
    }

    /**
     * up date local data then call postAcademyLiked,
     * the liked status of cached academy channels should be updated in the end of this function
     */
    fun setAcademyLiked(id: String) {
        // update home academy channel is liked status
        cachedHomeAcademyChannel?.let {
            // Flips rather than sets the flag, so each call changes the state, and no callback is
            // passed, so the local change stays whatever the server answers.
            forAcademyId(it, id) {
                it.isLike = !it.isLike
            }
        }

        // update academy channel is liked status
        cachedAcademyChannels?.let {
            forAcademyId(it, id) {
                it.isLike = !it.isLike
            }
        }

        dataSource.postAcademyLiked(id, null)
    }

    fun setAcademyViewed(id: String) {
        cachedHomeAcademyChannel?.let {
            forAcademyId(it, id) {
                // Counts one view locally, so 4 becomes 5 before the server is told.
                it.visitCount += 1
            }
        }

        cachedAcademyChannels?.let {
            forAcademyId(it, id) {
                it.visitCount += 1
            }
        }

        dataSource.postAcademyViewed(id, null)
    }

    fun getAcademy(id: String, callback: LoadDataCallback<in Academy>) {
        // Home channels are searched first, then the full channel list, and the first academy with
        // a matching id is returned; dirty flags are not checked here.
        for (channel in cachedHomeAcademyChannel.orEmpty()) {
            for (academy in channel.academies.orEmpty()) {
                if (academy.id == id) {
                    callback.onDataLoaded(academy)
                    return
                }
            }
        }
        for (channel in cachedAcademyChannels.orEmpty()) {
            for (academy in channel.academies.orEmpty()) {
                if (academy.id == id) {
                    callback.onDataLoaded(academy)
                    return
                }
            }
        }
        // An academy fetched here is passed on but not stored in any list.
        dataSource.getAcademy(id, object : LoadDataCallback<Academy> {
            override fun onDataLoaded(data: Academy) {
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

    fun getWatchRecords(callback: LoadDataCallback<in List<Academy>>) {
        val cachedWatchRecords = this.cachedWatchRecords
        // Same cache pattern as the channel lists, with watchRecordsIsDirty as the flag.
        if (cachedWatchRecords != null && !watchRecordsIsDirty) {
            callback.onDataLoaded(cachedWatchRecords)
        } else {
            dataSource.getAcademyWatchRecords(object : LoadDataCallback<List<Academy>> {
                override fun onDataLoaded(data: List<Academy>) {
                    this@AcademyRepository.cachedWatchRecords = data
                    watchRecordsIsDirty = false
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
    }

    // Applies the action to the first academy with the given id in each channel
    private inline fun forAcademyId(
            academyChannels: List<AcademyChannel>,
            id: String,
            action: (Academy) -> Unit
    ) {
        academyChannels.forEach { channel ->
            val academies = channel.academies
            academies?.firstOrNull { it.id == id }?.let {
                action(it)
            }
        }
    }

    companion object {
        private var INSTANCE: AcademyRepository? = null

        @JvmStatic
        fun getInstance(): AcademyRepository {
            // Reads without locking first, then checks again inside the lock so two threads
            // arriving together do not both build a repository.
            return INSTANCE ?: synchronized(AcademyRepository::class.java) {
                INSTANCE ?: AcademyRepository().also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance builds a new repository, so every cached list and flag starts
            // over.
            INSTANCE = null
        }
    }
}
