/*
 * Records a "More Options" event with a single "Source" parameter holding the source's display
 * string.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoreOptionsEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public MoreOptionsEvent(Source source) {
        // getValue() and toString() return the same string, so DocView becomes "Doc View"
        // whichever one is used.
        super("More Options", CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public enum Source {


        DocView("Doc View"),
        Library("Library");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The marker parameter is never read; this overload only routes to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
