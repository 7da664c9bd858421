/*
 * Records a "Privacy Policy Opened" event with a single "Source" entry holding the source's
 * display string.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacyPolicyOpenedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public PrivacyPolicyOpenedEvent(Source source) {
        super("Privacy Policy Opened", CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {
        /**
         * This is the only constant, so "Consent Screen" is what every event of this class
         * records.
         */
        ConsentScreen("Consent Screen");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
}
