/*
 * Single no-argument callback for signalling that an export has finished.
 */
package com.brivirel.scanner.export.common;

public interface ExportCompletionListener {
    void onComplete();
}
