/*
 * Abstract contract for a task that is started in a coroutine scope, awaited, and then read for
 * its result.
 */
package app.home2

import kotlinx.coroutines.CoroutineScope

abstract class AsyncTask2<out R> {

    abstract val result: R?

    abstract suspend fun await()

    abstract fun start(scope: CoroutineScope)
}
