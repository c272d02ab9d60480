/*
 * Merges concurrent fetches so that callers who suspend while one request runs join it. Every
 * caller then receives that same single result.
 */
package app.architecture

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CoroutineFetcher<T> {

	private val pending = mutableListOf<CancellableContinuation<Result<T>>>()

	/**
	 * Cancels and empties every queued caller, but the already launched job keeps running.
	 */
	fun cancelAll() {
		pending.forEach { it.cancel() }
		pending.clear()
	}

	suspend fun fetch(block: suspend () -> Result<T>): Result<T> {
		return suspendCancellableCoroutine { continuation ->
			pending.add(continuation)

			//singleton call!
			if (pending.size == 1) {
				GlobalScope.launch(Dispatchers.IO) {
					val result = safeApiCall(block)
					withContext(Dispatchers.Main) {
						pending.forEach { it.resume(result) }
						pending.clear()
					}
				}
			}
		}
	}

}
