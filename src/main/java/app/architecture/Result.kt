/*
 * Models an outcome as success data, a failure exception or loading progress. safeApiCall wraps a
 * block so that thrown errors become Failure.
 */
package app.architecture

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed class Result<out R> {
	data class Success<out T>(val data: T) : Result<T>()
	data class Failure(val exception: Exception) : Result<Nothing>() {
		override fun toString(): String = "Error(exception=$exception)"
	}
	data class Loading(val progress: Int = 100) : Result<Nothing>()

	override fun toString(): String {
		return when (this) {
			is Success -> "Success[data=$data]"
			is Failure -> "Error[exception=$exception]"
			is Loading -> "Loading[progress=$progress]"
		}
	}
}

/**
 * True only for a Success whose data is non-null, so Success(null) does not count.
 */
val Result<*>.succeeded
	get() = this is Result.Success && data != null

suspend fun <T> safeApiCall(block: suspend () -> Result<T>): Result<T> {
	return try {
		withContext(Dispatchers.IO) {
			block()
		}
	} catch (throwable: Throwable) {
		throwable.printStackTrace()
		Result.Failure(UnknownException)
	}
}
