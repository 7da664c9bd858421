/*
 * Failure case of a detection outcome, carrying the I/O exception that caused it.
 */
package com.brivirel.scanner.detector;

import java.io.IOException;

public final class DetectionError extends DetectionOutcome {
    public final Throwable error;

    public DetectionError(IOException error) {
        this.error = error;
    }
}
