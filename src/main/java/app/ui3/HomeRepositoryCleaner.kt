/*
 * Clears the home repository singletons and the TaskResult instance in one call, and the object
 * exposes the same call to Java as a static method.
 */
package app.ui3

import academy.data.AcademyRepository
import app.home.HomeQuizRepository
import app.home2.HomeRepository
import app.repository.TaskResult

fun destroyHomeRepositories() {
    HomeRepository.destroyInstance()
    HomeQuizRepository.destroyInstance()
    AcademyRepository.destroyInstance()
    TaskResult.destroyInstance()
}

object HomeRepositoryCleaner {
    @JvmStatic fun destroyHomeRepositories() = app.ui3.destroyHomeRepositories()
}
