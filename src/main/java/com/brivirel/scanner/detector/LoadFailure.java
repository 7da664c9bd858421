/*
 * Detection result for a failed image load, keeping the IOException that caused it.
 */
package com.brivirel.scanner.detector;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class LoadFailure extends DetectionResult {

    @NonNull
    public final Throwable cause;

    public LoadFailure(@NonNull IOException cause) {
        super();
        this.cause = cause;
    }
}
