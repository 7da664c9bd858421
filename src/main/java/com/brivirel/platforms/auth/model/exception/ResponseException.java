/*
 * A checked IOException that keeps an integer status code beside its message, exposed as a public
 * final field.
 */
package com.brivirel.platforms.auth.model.exception;

import java.io.IOException;

public final class ResponseException extends IOException {
    public ResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public final int statusCode;
}
