/*
 * Wraps a coroutine call that returns a Result as a task: start launches it, await stores its
 * outcome, and result transforms a success.
 */
package app.home2

import app.architecture.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

abstract class ResultLoader<T, R> : AsyncTask2<R>() {
    private var deferred: Deferred<Result<T>>? = null
    private var taskResult: Result<T>? = null

    abstract fun runAsync(scope: CoroutineScope): Deferred<Result<T>>

    abstract fun transform(data: T): R?

    // Only a successful result is transformed; anything else yields null
    override val result: R? get() {
        return (taskResult as? Result.Success)?.let { transform(it.data) }
    }

    override fun start(scope: CoroutineScope) {
        deferred = runAsync(scope)
    }

    override suspend fun await() {
        // If start was never called, deferred is null and the stored result stays null.
        taskResult = deferred?.await()
    }
}
