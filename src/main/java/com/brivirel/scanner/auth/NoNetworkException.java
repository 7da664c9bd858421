/*
 * Wraps a cause in an unchecked exception.
 */
package com.brivirel.scanner.auth;

import unnamed.ur0;

public final class NoNetworkException extends RuntimeException {
    public NoNetworkException(Throwable cause) {
        super(cause);
    }

    /**
     * Mask bit 1 discards cause and leaves it null; marker is ignored.
     */
    public NoNetworkException(Throwable cause, int mask, ur0 marker) {
        this((mask & 1) != 0 ? null : cause);
    }
}
