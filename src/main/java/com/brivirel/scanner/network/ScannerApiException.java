/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.brivirel.scanner.network;

public final class ScannerApiException extends RuntimeException {

    public ScannerApiException(String message) {
        super(message);
    }

}
