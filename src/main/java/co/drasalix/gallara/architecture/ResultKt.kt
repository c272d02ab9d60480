@file:JvmName("ResultKt")

package co.drasalix.gallara.architecture

/**
 * `true` if [Result] is of type [Success] & holds non-null [Success.data].
 */
val Result<*>.succeeded
    get() = this is Result.Success && data != null
