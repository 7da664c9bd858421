/*
 * Thrown by wrapError when host lookup fails, keeping the original cause.
 */
package com.brivirel.platforms.auth.model.exception

internal class NetworkException(
    errorResponse: ErrorResponse? = null,
    cause: Throwable,
    message: String?
) : AuthException(errorResponse, cause, message)
