/*
 * Three OCR sources, each carrying the label returned by getValue; for example, ShareAsEditablePDF
 * yields "Share As Editable PDF".
 */
package com.brivirel.scanner.analytics.event.ocr;

public enum OCRSource {
    ShareAsEditablePDF("Share As Editable PDF"),
    DocView("Doc View"),
    DocumentAdded("Document Added"),
    ;

    private final String value;

    OCRSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
