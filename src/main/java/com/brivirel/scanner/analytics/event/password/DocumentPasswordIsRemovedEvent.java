/*
 * Builds the "Document Password Is Removed" event, whose only parameter "Source" carries the label
 * of the nested Source constant; Library becomes "Library" and DocView becomes "Doc View".
 */
package com.brivirel.scanner.analytics.event.password;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import com.brivirel.ktandroid.CollectionsKt;


public final class DocumentPasswordIsRemovedEvent extends BaseScannerEvent {

    public static final Companion companion = new Companion();

    public DocumentPasswordIsRemovedEvent(Source source) {
        // The label is read while the argument is built, so a null source fails here before the
        // base class sees any map.
        super("Document Password Is Removed", CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public enum Source {
        Library("Library"),
        DocView("Doc View");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
