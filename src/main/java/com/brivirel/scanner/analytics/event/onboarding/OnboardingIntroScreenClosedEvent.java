/*
 * Reports closing the onboarding intro screen, with a Method parameter taken from the enum's
 * display string.
 */
package com.brivirel.scanner.analytics.event.onboarding;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class OnboardingIntroScreenClosedEvent extends BaseScannerEvent {

    public OnboardingIntroScreenClosedEvent(OnboardingIntroScreenClosedEvent.Method method) {
        super("Onboarding Intro Screen Closed", singletonMap("Method", method.toString()));
    }

    public enum Method {
        LogIn("Log In"),
        GetStarted("Get Started");

        private final String value;

        Method(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * The event parameter is read through toString, so this override makes it "Log In" rather
         * than the constant name LogIn; removing it would change the value sent.
         */
        @Override
        public String toString() {
            return this.value;
        }
    }
}
