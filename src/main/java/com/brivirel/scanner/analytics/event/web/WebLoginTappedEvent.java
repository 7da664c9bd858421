/*
 * Reports a tap on web login, with a Source parameter telling where it happened: the intro screen,
 * settings or subscription.
 */
package com.brivirel.scanner.analytics.event.web;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class WebLoginTappedEvent extends BaseScannerEvent {

    public WebLoginTappedEvent(WebLoginTappedEvent.Source source) {
        // The enum's label, such as "Intro Screen", is the value sent.
        super("Web Login Tapped", singletonMap("Source", source.getValue()));
    }

    public enum Source {
        IntroScreen("Intro Screen"),
        Settings("Settings"),
        Subscription("Subscription");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
