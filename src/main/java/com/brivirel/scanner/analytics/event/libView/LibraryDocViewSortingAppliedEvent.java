/*
 * Builds the "Library Doc View Sorting Applied" event with a single parameter, "Type", set to the
 * label of the chosen nested Type constant. For example, ByDate is sent as "By Date". The
 * Companion holds no state and adds no behaviour.
 */
package com.brivirel.scanner.analytics.event.libView;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import com.brivirel.ktandroid.CollectionsKt;


public final class LibraryDocViewSortingAppliedEvent extends BaseScannerEvent {

    public static final Companion companion = new Companion();

    public LibraryDocViewSortingAppliedEvent(Type type) {
        // The label is read while the argument is built, so a null type throws before the base
        // constructor runs.
        super("Library Doc View Sorting Applied", CollectionsKt.singletonMapOf(
                "Type", type.getValue()
        ));
    }

    public enum Type {
        ByName("By Name"),
        ByDate("By Date");

        private final String value;

        Type(String value) {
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
