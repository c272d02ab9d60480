package app.repository

import app.architecture.Result
import app.home.BannerRemoteDataSource
import co.gallara.datamodel.model.marketing.Banner

/**
 * The banners of a home section for a grade level, fetched through [BannerRemoteDataSource]; one
 * instance until destroyInstance drops it.
 */
class TaskResult private constructor(private val remoteDataSource: BannerRemoteDataSource) {

    suspend fun getBanners(sectionName: String, gradeLevelId: Int?): Result<List<Banner>> =
        remoteDataSource.getBanners(sectionName, gradeLevelId, null)

    companion object {
        private var INSTANCE: TaskResult? = null

        @JvmStatic
        val instance: TaskResult
            get() = INSTANCE ?: TaskResult(BannerRemoteDataSource()).also { INSTANCE = it }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
