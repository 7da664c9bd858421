/*
 * A final AuthException subtype with the same four values: its mask constructor nulls
 * errorResponse, cause or message for bits 2, 4 and 8, then calls the plain constructor, which
 * passes everything to AuthException unchanged.
 */
package com.brivirel.platforms.auth.model.exception;

import unnamed.DefaultArgsMarker;

public final class NetworkException extends AuthException {
    // Uses null for every optional argument whose bit is set in the mask.
    public NetworkException(AuthException.ExceptionType exceptionType, ErrorResponse errorResponse, Throwable cause, String message, int mask, DefaultArgsMarker marker) {
        this(exceptionType, (mask & 2) != 0 ? null : errorResponse, (mask & 4) != 0 ? null : cause, (mask & 8) != 0 ? null : message);
    }

    public NetworkException(AuthException.ExceptionType exceptionType, ErrorResponse errorResponse, Throwable cause, String message) {
        super(exceptionType, errorResponse, cause, message);
    }
}
