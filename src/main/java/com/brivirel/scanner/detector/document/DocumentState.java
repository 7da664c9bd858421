/*
 * Per-document state that owns one PagesBoundsDetector, created with each instance and never
 * reassigned.
 */
package com.brivirel.scanner.detector.document;

import com.brivirel.scanner.detector.bounds.PagesBoundsDetector;

public final class DocumentState {
    public final PagesBoundsDetector bounds = new PagesBoundsDetector();
}
