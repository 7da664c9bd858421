/*
 * Runs a suspend auth action and turns each failure into an AuthException, logging it under the
 * MosaicAuth tag first. Host-lookup failures become NetworkException, and ResponseException
 * messages are parsed as JSON into the thrown exception's ErrorResponse.
 */
package com.brivirel.platforms.auth.model.exception

import timber.log.Timber
import com.google.gson.Gson
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [function], reports any failure and rethrows it as an [AuthException].
 */
internal suspend fun <T> wrapError(
    exceptionType: AuthException.ExceptionType,
    function: suspend () -> T
): T =
    try {
        function()
    } catch (e: UnknownHostException) {
        val message = e.message ?: "Error occurred during action type $exceptionType"
        Timber.tag("MosaicAuth").e(e, message)
        throw NetworkException(cause = e, message = e.message)
    } catch (e: ResponseException) {
        val result = try {
            // Malformed JSON yields null, so the fallback message is logged and errorResponse
            // stays null.
            Gson().fromJson(e.message, ErrorResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val message = result?.message ?: "Error occurred during action type $exceptionType"
        Timber.tag("MosaicAuth").e(e, message)
        throw AuthException(errorResponse = result, cause = e)
    } catch (e: AuthException) {
        Timber.tag("MosaicAuth").e(e)
        throw e
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("MosaicAuth").e(e)
        throw AuthException(cause = e)
    }
