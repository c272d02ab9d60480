package task

import app.architecture.Result
import app.home.BannerRemoteDataSource
import co.gallara.datamodel.model.marketing.Banner

/**
 * The banners of a section (home's banner row), read through [BannerRemoteDataSource]; one
 * instance until destroyInstance.
 */
class TaskResult private constructor(private val dataSource: BannerRemoteDataSource) {

    /** The section's banners for a grade level (null: any grade). */
    suspend fun getBanners(section: String, gradeId: Int?): Result<List<Banner>> =
        dataSource.getBanners(section, gradeId, null)

    companion object {
        @Volatile
        private var INSTANCE: TaskResult? = null

        @JvmStatic
        val instance: TaskResult
            get() = INSTANCE ?: synchronized(TaskResult::class.java) {
                INSTANCE ?: TaskResult(BannerRemoteDataSource()).also { INSTANCE = it }
            }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
