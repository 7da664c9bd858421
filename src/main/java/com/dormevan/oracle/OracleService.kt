package com.dormevan.oracle

import com.dormevan.core.functional.Result
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.JsonSerializer
import com.dormevan.spidersense.logger.DebugEvent
import kotlin.time.Duration

public interface OracleService {

    /**
     * Only these two environments exist.
     */
    public enum class Environment { DEVELOPMENT, PRODUCTION }

    /**
     * Sends [request] (its body written by [requestSerializer]) to the backend; a 2xx body is read by
     * [responseSerializer], any other by [errorSerializer].
     */
    suspend fun <Req, Resp, Err> executeCall(
        request: OracleRequest,
        responseSerializer: JsonSerializer<Resp>,
        errorSerializer: JsonSerializer<Err>,
        requestSerializer: JsonSerializer<Req>,
    ): Result<NetworkError<Err>, Resp>

    /**
     * Downloads the user's setup (v2/users/setup); [event] is the download's log event and [waited]
     * the time already spent waiting between attempts.
     */
    suspend fun downloadSetup(event: DebugEvent, waited: Duration): Result<NetworkError<Any?>, OracleResponse>

    /** Asks the backend to grant what the gift [code] stands for; a refused code is an HttpError with its [ErrorResponse]. */
    suspend fun redeemGiftCode(code: String): Result<NetworkError<ErrorResponse>, Any>

    /** Deletes the user on the backend (developer tool); the answer is the new user's setup. */
    suspend fun forceDeleteUsers(): Result<NetworkError<Any>, OracleResponse>
}
