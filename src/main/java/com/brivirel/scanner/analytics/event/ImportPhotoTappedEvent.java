/*
 * Records an "Import Photo Tapped" event whose only parameter, "From", is the display string of
 * the From constant.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImportPhotoTappedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    /**
     * Camera and Library map to "Camera" and "Library", so the recorded string equals the constant
     * name here; a null from throws NullPointerException at getValue().
     */
    public ImportPhotoTappedEvent(From from) {
        super("Import Photo Tapped", CollectionsKt.singletonMapOf("From", from.getValue()));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum From {
        Camera("Camera"),
        Library("Library");

        private final String value;

        From(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
