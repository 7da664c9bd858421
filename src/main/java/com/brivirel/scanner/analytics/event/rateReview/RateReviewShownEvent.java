package com.brivirel.scanner.analytics.event.rateReview;

import static com.brivirel.ktandroid.MapUtils.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class RateReviewShownEvent extends BaseScannerEvent {

    public RateReviewShownEvent(RateReviewShownEvent$Attempt attempt) {
        // The attempt is sent as one "Attempt" parameter; a null attempt throws.
        super("RateReview Shown", singletonMap("Attempt", attempt.getValue()));
    }
}
