/*
 * Caches the tutors of one subject in front of the remote source. getTutors answers from the cache
 * only when it is marked clean and the subject matches. Otherwise it asks the remote source and,
 * on success, stores the list and subject and marks the cache clean. refreshTutors marks it dirty
 * so the next call fetches again. Callers reach it through getInstance, which keeps one instance
 * until destroyInstance.
 */
package co.drasalix.gallara.feature.home.mitaza

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.api.BaseResponse

class MitaZaRepository private constructor() {
    private val remoteTutorSource: MitaZaRemoteDataSource = MitaZaRemoteDataSource

    /**
     * Starts true so the first call always goes to the remote source.
     */
    private var isCachedDirty = true
    private var cachedTutors: List<MitaZa>? = null
    private var cachedSubjectId: Int? = null

    companion object {
        private var INSTANCE: MitaZaRepository? = null

        fun getInstance(): MitaZaRepository {
            // The outer read skips the lock once an instance exists; the inner read under the lock
            // stops two threads from each creating one.
            return INSTANCE
                    ?: synchronized(MitaZaRepository::class.java) {
                        INSTANCE
                                ?: MitaZaRepository().also {
                                    INSTANCE = it
                                }
                    }
        }

        fun destroyInstance() {
            INSTANCE = null
        }
    }

    /**
     * Uses -1 as the subject id, so its cache only matches other calls made with -1.
     */
    fun getTutors(callback: MitaZaDataSource.LoadTopicsCallback) = getTutors(-1, callback)

    fun getTutors(subjectId: Int, callback: MitaZaDataSource.LoadTopicsCallback) {
        // Serves a copy so callers cannot alter the cache. The cache is only served for the
        // subject it was loaded for.
        if (!isCachedDirty && cachedSubjectId == subjectId) {
            cachedTutors?.let {
                callback.onTutorsLoaded(ArrayList(it))
                return
            }
        }

        // Example: the cache holds subject 3 and a call for 5 arrives; it fetches and, on success,
        // replaces the cache, so the next call for 3 fetches again.
        if (isCachedDirty || cachedSubjectId != subjectId) {
            remoteTutorSource.getTutors(subjectId, object : MitaZaDataSource.LoadTopicsCallback {
                override fun onTutorsLoaded(data: List<MitaZa>) {
                    cachedTutors = data
                    cachedSubjectId = subjectId
                    callback.onTutorsLoaded(data)
                    // Set after the callback runs, so a getTutors made from inside onTutorsLoaded
                    // still sees the old dirty flag.
                    isCachedDirty = false
                }

                // Failures leave the cached list, subject and dirty flag unchanged.
                override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
                    callback.onDataNotAvailable(code, response)
                }
            })
        }
    }

    fun refreshTutors() {
        isCachedDirty = true
    }
}
