package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.DefaultArgsMarker;
import unnamed.ScannerAnalyticsEvent;
import unnamed.Tuples;

public final class DocumentMovedToFolderEvent
extends ScannerAnalyticsEvent {
    public static final DocumentMovedToFolderEventCompanion companion = new DocumentMovedToFolderEventCompanion(null);

    public DocumentMovedToFolderEvent(Source source, int filesCount, Item end, Item start) {
        // The third argument, named end, fills "From", and the fourth, named start, fills "To".
        // Both are stored as constants, so they read as their names, Library or Folder.
        super("Document Moved to Folder", MapsKt.mapOf(Tuples.to("Source", source.getValue()), Tuples.to("Files Count", Integer.valueOf(filesCount)), Tuples.to("From", end), Tuples.to("To", start)));
    }

    public static final class DocumentMovedToFolderEventCompanion {
        public DocumentMovedToFolderEventCompanion() {
        }

        public DocumentMovedToFolderEventCompanion(DefaultArgsMarker defaultArgsMarker) {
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
