/*
 * Four sources of the rename dialog, each with the label getValue returns.
 * SetFileNameModalClosedEvent sends that label under the "Source" key.
 */
package com.brivirel.scanner.analytics.event.rename;

public enum RenameDialogSource {
    Fab("Fab"),
    CombineFiles("Combine Files"),
    PagePreview("Page Preview"),
    CameraView("Camera View"),
    ;

    private final String value;

    RenameDialogSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
