/*
 * Describes how a network call can fail, as a sealed set of cases so that a when over them is
 * exhaustive. Each case extends NetworkError<Nothing>, and because E is declared out, any case can
 * be assigned to NetworkError<E> for any error type E.
 */
package com.dormevan.networking

import androidx.annotation.Keep
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import java.io.IOException
import java.net.SocketTimeoutException

@Keep
public sealed class NetworkError<out E> {

    public data class IOError(val exception: IOException) : NetworkError<Nothing>()

    public data class HttpError(val httpCode: Int, val data: Any?) : NetworkError<Nothing>()

    public data class JsonParsingError(
            val exception: Exception,
            val message: String? = null
    ) : NetworkError<Nothing>() {
        /**
         * A Throwable that is not an Exception is wrapped as the cause of a new Exception, and the
         * message is left null.
         */
        public companion object {
            /** A parse failure of [result] as a JsonParsingError; its value passes unchanged. */
            public fun <V> from(result: Result<Throwable, V>): Result<JsonParsingError, V> = when (result) {
                is EitherSuccess -> result
                is EitherError -> EitherError(JsonParsingError(result.error as? Exception ?: Exception(result.error)))
            }
        }
    }

    public data class Timeout(val exception: SocketTimeoutException) :
            NetworkError<Nothing>()

    public data class Unknown(val throwable: Throwable) :
            NetworkError<Nothing>()
}
