/*
 * Declares suspend operations for reading academy items and home channels and for recording likes
 * and views, each wrapped in a Result.
 */
package academy.data

import app.architecture.Result
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel

interface AcademyDataSource {
    suspend fun getAcademy(academyId: String): Result<Academy>

    suspend fun getHomeChannel(): Result<List<AcademyChannel>>

    /**
     * Remote implementation names these subtopicID and tabFilterSet.
     */
    suspend fun getSubtopicVideoArticles(index: Int, ids: Array<String>): Result<List<Academy>>

    suspend fun postAcademyLiked(academyId: String): Result<Void>

    suspend fun postAcademyViewed(academyId: String): Result<Void>
}
