/*
 * Bounds snapshot whose only constructor yields the not-found state: both flags are false and
 * there is no section.
 */
package com.brivirel.scanner.detector.bounds;

public final class BoundsSnapshot {
    public final boolean isFound;
    public final boolean isValid;
    public final LinesContourDocumentBoundsDetector$SnapshotSection snapshot;

    public BoundsSnapshot() {
        this.isFound = false;
        this.isValid = false;
        this.snapshot = null;
    }
}
