/*
 * Two file types, "New Folder" and "New Scan", exposed through getValue.
 * SetFileNameModalClosedEvent reports this enum under its "File Type" key.
 */
package com.brivirel.scanner.analytics.event.rename;

public enum FileType {

    NewFolder("New Folder"),
    NewScan("New Scan"),
    ;

    private final String value;

    FileType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
