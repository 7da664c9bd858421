package com.applovin.rewarded;

import com.brivirel.bigfoot.model.events.AppEvent;

public final class RequestRewardedVideoEvent extends AppEvent {
    // [analytics] name = "Request Rewarded Video"
    // [analytics] ---
    // [analytics] Result [string]                     Result of the request for a rewarded video
    // [analytics] Request Number [string]             Request count
    // [analytics] Attempt [string]                    Retry count

    public RequestRewardedVideoEvent(RequestResult result, int requestNumber, int attempt) {
        // The event name must match the analytics name listed above.
        super("Request Rewarded Video");
        // Result must be non-null; every value, numbers included, is stored as a string.
        data.putString("Result", result.toString());
        data.putString("Request Number", String.valueOf(requestNumber));
        data.putString("Attempt", String.valueOf(attempt));
    }
}
