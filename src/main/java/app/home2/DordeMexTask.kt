/*
 * Fetches a study post snapshot asynchronously in the caller's scope and wraps it, with no checks,
 * into a home section.
 */
package app.home2

import app.architecture.Result
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.dordemex.StudyPostSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import dordemex.DordeMexRepository

class DordeMexTask : ResultLoader<StudyPostSnapshot, HomeData.DordeMexSection>() {

    override fun runAsync(scope: CoroutineScope): Deferred<Result<StudyPostSnapshot>> {
        return scope.async {
            DordeMexRepository.getInstance().getStudyPostSnapshot()
        }
    }

    override fun transform(data: StudyPostSnapshot): HomeData.DordeMexSection? {
        // Unlike CourseTask.transform, this never returns null, so every loaded snapshot becomes a
        // section.
        return HomeData.DordeMexSection(data)
    }
}
