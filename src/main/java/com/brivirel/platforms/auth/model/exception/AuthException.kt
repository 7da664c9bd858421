/*
 * Base exception for auth failures, optionally carrying the server's parsed ErrorResponse.
 */
package com.brivirel.platforms.auth.model.exception

internal open class AuthException(
    val errorResponse: ErrorResponse? = null,
    cause: Throwable? = null,
    message: String? = null
) : RuntimeException(message, cause) {

    /**
     * Names the failed auth action; wrapError puts it only into fallback log messages.
     */
    enum class ExceptionType {
        REGISTER,
        LOGIN,
        LOGIN_WITH_CREDENTIALS,
        LOGOUT,
        FORGOT_PASSWORD,
        DELETE_USER,
        PROFILE,
        JWT,
        PAYMENT_INFO,
        ALREADY_LOGGED_IN,
        UNATHOIZED,
        REFRESH
    }
}
