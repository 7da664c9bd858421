package com.brivirel.am4.core.remote;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

/**
 * I/O exception carrying the status code of a response.
 */
public final class ResponseException extends IOException {

    /** Related status code of response */
    public final int statusCode;

    /**
     * The message may be null. The status code is kept separately so callers can branch on it.
     */
    public ResponseException(int statusCode, @Nullable String message) {
        super(message);
        this.statusCode = statusCode;
    }

}
