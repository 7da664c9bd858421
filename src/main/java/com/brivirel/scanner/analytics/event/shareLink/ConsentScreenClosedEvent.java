package com.brivirel.scanner.analytics.event.shareLink;

import kotlin.collections.b;

import unnamed.AnalyticsEvent;
import unnamed.ur0;
import unnamed.xh5;

/**
 * Analytics event "Consent Screen Closed" with a Source and an Action parameter. Each one reports
 * the enum's display string, not the constant name.
 */
public final class ConsentScreenClosedEvent extends AnalyticsEvent {
    public static final Companion Companion;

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

        public Companion(ur0 marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Both arguments are dereferenced right away, so a null source or action throws
     * NullPointerException.
     */
    public ConsentScreenClosedEvent(ShareMethodSource source, Action action) {
        super("Consent Screen Closed", b.break_(xh5.do__2("Source", source.getValue()), xh5.do__2("Action", action.getValue())));
    }
}
