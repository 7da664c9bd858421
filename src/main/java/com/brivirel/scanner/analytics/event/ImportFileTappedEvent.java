/*
 * Records an "Import File Tapped" event with where the tap came from and, when known, the document
 * type. Both public constructors end in buildParams, which always fills the "From" entry and adds
 * the type only when one is given.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImportFileTappedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    // Bit 2 of the mask leaves the document type out.
    public ImportFileTappedEvent(From from, DocType docType, int defaultsMask, DefaultConstructorMarker marker) {
        // With defaultsMask 2 or 3 the docType argument is discarded and null is passed on, so
        // only "From" is sent. With 0 or 1 the given docType is kept, and a null docType gives the
        // same result as the masked case. The marker is not read.
        this(from, (defaultsMask & 2) != 0 ? null : docType);
    }

    public ImportFileTappedEvent(From from, @Nullable DocType docType) {
        super("Import File Tapped",buildParams(from, docType));
    }

    /**
     * "From" is always present, and "Document Type" is added only for a non-null docType.
     */
    private static Map<String, Object> buildParams(From from, @Nullable DocType docType) {
        // mutableMapOf gives a mutable, insertion-ordered map, which the conditional put below
        // relies on.
        Map<String,Object> params = MapsKt.mutableMapOf(TuplesKt.to("From", from.getValue()));
        if (docType != null) {
            params.put("Document Type", docType.getValue());
        }

        return params;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum DocType {
        Photo("Photo"),
        Document("Document"),
        Screenshot("Screenshot");

        private final String value;

        DocType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum From {
        Library("Library"),
        Camera("Camera");

        private final String value;

        From(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
