/*
 * Carries an auth failure as an unchecked exception that has an ExceptionType tag and an optional
 * ErrorResponse beside the usual message and cause. The mask constructor turns chosen arguments
 * into nulls and delegates to the plain constructor. That constructor hands message and cause to
 * RuntimeException and then stores the tag and response in public final fields.
 */
package com.brivirel.platforms.auth.model.exception;

import unnamed.DefaultArgsMarker;

public class AuthException extends RuntimeException {
    public AuthException(ExceptionType exceptionType, ErrorResponse errorResponse, Throwable cause, String message) {
        super(message, cause);
        this.exceptionType = exceptionType;
        this.errorResponse = errorResponse;
    }

    // Uses null for every optional argument whose bit is set in the mask.
    public AuthException(ExceptionType exceptionType, ErrorResponse errorResponse, Throwable cause, String message, int mask, DefaultArgsMarker marker) {
        // Bit 1 is never tested, so the exception type always passes through; mask 6 (2 | 4), for
        // example, drops errorResponse and cause but keeps message.
        this(exceptionType, (mask & 2) != 0 ? null : errorResponse, (mask & 4) != 0 ? null : cause, (mask & 8) != 0 ? null : message);
    }

    public final ErrorResponse getErrorResponse() {
        return this.errorResponse;
    }

    public final ExceptionType exceptionType;
    public final ErrorResponse errorResponse;

    public enum ExceptionType {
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
