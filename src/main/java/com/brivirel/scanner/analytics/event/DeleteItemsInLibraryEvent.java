/*
 * Builds a "Library Delete" event that extends AnalyticsEvent directly instead of BaseScannerEvent
 * and passes the string "default" as its second argument. The constructor asks the companion,
 * through the static itemParamsOf, to turn the two flags into one Item. That Item becomes the
 * map's only entry.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;
import com.brivirel.ktandroid.analytics.AnalyticsEvent;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeleteItemsInLibraryEvent
extends AnalyticsEvent {
    public static final DeleteItemsInLibraryEventCompanion companion = new DeleteItemsInLibraryEventCompanion(null);

    public DeleteItemsInLibraryEvent(boolean isDocuments, boolean isFolders) {
        // Mask 2 leaves the second constructor argument at its default.
        super("Library Delete", "default", DeleteItemsInLibraryEventCompanion.itemParamsOf(companion, isDocuments, isFolders));
    }

    public static final class DeleteItemsInLibraryEventCompanion {
        public DeleteItemsInLibraryEventCompanion() {
        }

        public DeleteItemsInLibraryEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        public final Map<String, Object> buildItemParams(boolean isDocuments, boolean isFolders) {
            Item item;
            // Both flags true gives Both, which wins over either single flag; (true, false) gives
            // Document and (false, true) gives Folder.
            if (isDocuments && isFolders) {
                item = Item.Both;
            } else if (isDocuments) {
                item = Item.Document;
            } else if (isFolders) {
                item = Item.Folder;
            } else {
                // With neither flag set there is no item to name, so constructing the event with
                // (false, false) throws IllegalStateException.
                throw new IllegalStateException("Unhandled case".toString());
            }
            // The Item enum is stored rather than its label; its toString returns the label, for
            // example "Doc & Folder".
            return CollectionsKt.singletonMapOf("Item", item);
        }

        public static final Map itemParamsOf(DeleteItemsInLibraryEventCompanion companion, boolean isDocuments, boolean isFolders) {
            return companion.buildItemParams(isDocuments, isFolders);
        }
    }

    public static enum Item {
        Document("Document"),
        Folder("Folder"),
        Both("Doc & Folder");

        private final String value;

        private Item(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}
