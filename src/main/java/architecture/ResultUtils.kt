package architecture

import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.basic.Cache
import com.google.gson.Gson
import retrofit2.Response

/**
 * Turns a backend answer into a Result: a 2xx answer gives Success with its data; any other
 * status gives Failure(ApiException) with the error code and message of the error body, or
 * Failure(UnknownException) when there is no error body.
 */
object ResultUtils {

    fun <T> getResult(response: Response<BaseResponse<T>>): Result<T> =
        getResult(response) { it }

    fun <T, R> getResult(response: Response<BaseResponse<T>>, mapper: (T) -> R): Result<R> =
        if (response.isSuccessful) Result.Success(mapper(response.body()?.data as T)) else toFailure(response)

    /** Only the outcome counts: the body, if any, is not read. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getNoDataResult(response: Response<BaseResponse<T>>): Result<Nothing> =
        if (response.isSuccessful) Result.Success(null) as Result<Nothing> else toFailure(response)

    /** The cached value as a Success, or null while the cache is expired. */
    fun <T> getSuccessResult(cache: Cache<T>): Result<T>? = cache.get()?.let { Result.Success(it) }

    /** Only a Success with data is cached. */
    fun <T> saveToCache(result: Result<T>, cache: Cache<T>) {
        if (result is Result.Success && result.data != null) cache.set(result.data)
    }

    fun mapError(result: Result.Failure): Result<Nothing> = Result.Failure(result.exception)

    /** A Success with its data transformed; a Failure or Loading as it is. */
    fun <T, R> map(result: Result<T>, transform: (T) -> R): Result<R> = when (result) {
        is Result.Success -> Result.Success(transform(result.data))
        is Result.Failure -> result
        is Result.Loading -> result
    }

    /** For a call whose answer is not read: always a Success. */
    fun getNoHandleResult(): Result<Any> = Result.Success(Unit)

    private fun toFailure(response: Response<*>): Result.Failure {
        val error = try {
            response.errorBody()?.string()?.let { Gson().fromJson(it, BaseResponse::class.java) }
        } catch (e: Exception) {
            null
        }
        // No backend error body: the answer the client's interceptor makes when the request could
        // not be sent (408, no connection), which callers show as no internet.
        if (error == null) return Result.Failure(UnknownException)
        return Result.Failure(ApiException(error.errorCode, error.response ?: response.message()))
    }
}

fun <T> Response<BaseResponse<T>>.getResult(): Result<T> = ResultUtils.getResult(this)

fun <T, R> Response<BaseResponse<T>>.getResult(mapper: (T) -> R): Result<R> = ResultUtils.getResult(this, mapper)

fun <T> Response<BaseResponse<T>>.getNoDataResult(): Result<Nothing> = ResultUtils.getNoDataResult(this)

fun <T> Cache<T>.getSuccessResult(): Result<T>? = ResultUtils.getSuccessResult(this)

fun <T> Result<T>.saveToCache(cache: Cache<T>) = ResultUtils.saveToCache(this, cache)

fun Result.Failure.mapError(): Result<Nothing> = ResultUtils.mapError(this)

fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = ResultUtils.map(this, transform)
