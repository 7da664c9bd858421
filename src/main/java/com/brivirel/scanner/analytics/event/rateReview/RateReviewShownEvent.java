/*
 * Reports that the rate-and-review prompt was shown, with an Attempt parameter telling whether it
 * was the first or the second showing.
 */
package com.brivirel.scanner.analytics.event.rateReview;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class RateReviewShownEvent extends BaseScannerEvent {

    public RateReviewShownEvent(RateReviewShownEvent.Attempt attempt) {
        // The enum label, for example "Second Time", is sent rather than the constant name.
        super("RateReview Shown", singletonMap("Attempt", attempt.getValue()));
    }

    public enum Attempt {
        FirstTime("First Time"),
        SecondTime("Second Time");

        private final String value;

        Attempt(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
