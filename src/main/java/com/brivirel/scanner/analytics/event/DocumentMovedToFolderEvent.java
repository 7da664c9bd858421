/*
 * Sends a "Document Moved to Folder" event with the source label, the file count as an Integer,
 * and two Item constants for the places moved between.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DocumentMovedToFolderEvent
extends BaseScannerEvent {
    public static final DocumentMovedToFolderEventCompanion companion = new DocumentMovedToFolderEventCompanion(null);

    public DocumentMovedToFolderEvent(Source source, int filesCount, Item end, Item start) {
        // The parameter named end goes under "From" and start under "To", so the origin must be
        // passed as end; (Library, 3, Folder, Library) logs From Folder, To Library. The Item
        // values have no labels and are logged by constant name.
        super("Document Moved to Folder", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Files Count", Integer.valueOf(filesCount)), TuplesKt.to("From", end), TuplesKt.to("To", start)));
    }

    public static final class DocumentMovedToFolderEventCompanion {
        public DocumentMovedToFolderEventCompanion() {
        }

        public DocumentMovedToFolderEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Item {
        Library,
        Folder;

    }

    public static enum Source {
        Library("Library"),
        MoreOptionsOnDocView("More Options on Doc View");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
