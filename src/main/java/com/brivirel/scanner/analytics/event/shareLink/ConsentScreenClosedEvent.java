/*
 * Builds the analytics event named Consent Screen Closed, handing BaseScannerEvent a two-entry
 * property map: Source from a ShareMethodSource and Action from the nested enum. The Companion has
 * no members beyond its constructors.
 */
package com.brivirel.scanner.analytics.event.shareLink;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConsentScreenClosedEvent extends BaseScannerEvent {
    public static final Companion Companion;

    /**
     * Each constant reports its value string rather than its name.
     */
    public enum Action {
        Confirmed("Confirmed"),
        Declined("Declined");

        private final String value;

        private Action(String value) {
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
     * A null source or action throws NullPointerException while the map is being built.
     */
    public ConsentScreenClosedEvent(ShareMethodSource source, Action action) {
        super("Consent Screen Closed", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Action", action.getValue())));
    }
}
