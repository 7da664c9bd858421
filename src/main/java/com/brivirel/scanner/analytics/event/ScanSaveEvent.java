/*
 * Builds the "Scan Save" analytics event, turning the settings and result of a finished scan into
 * eight named properties that are handed to the BaseScannerEvent constructor. The nested enums
 * supply the allowed values: DocumentType and Source carry readable labels read through getValue,
 * while Method is recorded by its constant name.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.NonNull;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;
import com.brivirel.scanner.analytics.event.enum_.DocumentFlashLightMode;
import com.brivirel.scanner.analytics.event.enum_.ScanMode;

import kotlin.collections.MapsKt;


public final class ScanSaveEvent extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public ScanSaveEvent(boolean autoCapture,
                         @NonNull DocumentFilter filter,
                         @NonNull DocumentFlashLightMode flashlightMode,
                         @NonNull Method method,
                         int pageCount,
                         @NonNull DocumentType type,
                         @NonNull ScanMode firstPageScanMode,
                         @NonNull Source source) {

        // Values differ in type. Auto-Capture becomes "true" or "false", Number of Pages is a
        // boxed Integer, and Filter is the DocumentFilter object itself. Flashlight and Method use
        // the enum constant name rather than a label, so Method is always "Shutter".
        super("Scan Save", MapsKt.mapOf(
                TuplesKt.to("Auto-Capture", String.valueOf(autoCapture)),
                TuplesKt.to("Filter", filter),
                TuplesKt.to("Flashlight", flashlightMode.name()),
                TuplesKt.to("Method", method.name()),
                TuplesKt.to("Number of Pages", pageCount),
                TuplesKt.to("Document Type", type.getValue()),
                TuplesKt.to("First Page Scan Mode", firstPageScanMode.getValue()),
                TuplesKt.to("Source", source.getValue())
        ));
    }

    /**
     * Holds no members; only the static Companion instance exists.
     */
    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Reported labels can differ from constant names; for example, BusinessCard is sent as
     * "Business Card".
     */
    public enum DocumentType {
        Document("Document"), BusinessCard("Business Card");
        @NonNull
        private final String value;

        DocumentType(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public final String getValue() {
            return value;
        }
    }

    public enum Source {
        FromPreview("From Preview"), ChangeMode("After Changing the Mode"), BackBtn("By Clicking Back Button");
        @NonNull
        private final String value;

        Source(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public final String getValue() {
            return value;
        }
    }

    public enum Method {
        Shutter,
    }
}
