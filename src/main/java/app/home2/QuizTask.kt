/*
 * Fetches the home quiz concepts on the caller's coroutine scope and wraps them in a quiz section.
 */
package app.home2

import app.architecture.Result
import app.home.HomeQuizRepository
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.simpleui.Concept
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class QuizTask : ResultLoader<List<Concept>, HomeData.QuizSection>() {
    override fun transform(data: List<Concept>): HomeData.QuizSection? {
        // No concepts means no section, so null is returned instead of an empty QuizSection.
        if (data.isEmpty()) return null
        return HomeData.QuizSection(data)
    }

    override fun runAsync(scope: CoroutineScope): Deferred<Result<List<Concept>>> = scope.async {
        HomeQuizRepository.getInstance().getHomeQuiz()
    }
}
