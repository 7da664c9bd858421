/*
 * Builds the analytics event named Generating Link Failed, passing BaseScannerEvent a map with one
 * Reason entry taken from the nested enum's value string.
 */
package com.brivirel.scanner.analytics.event.shareLink;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GeneratingLinkFailedEvent extends BaseScannerEvent {
    public static final Companion Companion;

    /**
     * Values differ from the constant names, so ServerError is reported as Server Error.
     */
    public enum Reason {
        CancelButtonClicked("Cancel Button Clicked"),
        ServerError("Server Error"),
        InternetConnectionError("Internet Connection Error");

        private final String value;

        private Reason(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * A null errorReason throws NullPointerException before the superclass constructor runs.
     */
    public GeneratingLinkFailedEvent(Reason errorReason) {
        super("Generating Link Failed", CollectionsKt.singletonMapOf("Reason", errorReason.getValue()));
    }
}
