/*
 * Lists where a share flow began; each constant carries the string that ConsentScreenClosedEvent
 * and CompressionFailedEvent store under their Source key.
 */
package com.brivirel.scanner.analytics.event.shareLink;

public enum ShareMethodSource {
    Library("Library"),
    DocView("Doc View"),
    MoreOptionsOnLibrary("More Options on Library"),
    MoreOptionsOnDocView("More Options on Doc View"),
    ScannedQRCode("Scanned QR Code");

    private final String value;

    ShareMethodSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
