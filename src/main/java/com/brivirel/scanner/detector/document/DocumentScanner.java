/*
 * Holds one LinesContourDocumentBoundsDetector, created eagerly with each scanner instance.
 */
package com.brivirel.scanner.detector.document;

import com.brivirel.scanner.detector.bounds.LinesContourDocumentBoundsDetector;

public final class DocumentScanner {

    public final LinesContourDocumentBoundsDetector boundsDetector = new LinesContourDocumentBoundsDetector();

}
