/*
 * Matches queued Volley requests whose tag equals the given tag, so a RequestQueue cancel call can
 * cancel them, and logs each match at debug level.
 */
package com.pubmatic.sdk.common.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.pubmatic.sdk.common.log.POBLog;

import app.callbacks.ConsentUtils;

/**
 * Util class to cancel a volley request
 */
public final class TagRequestFilter implements RequestQueue.RequestFilter {

    public final String tag;

    public TagRequestFilter(String tag) {
        this.tag = tag;
    }

    @Override
    public final boolean apply(Request<?> request) {
        // tag must be non-null; a request with a null tag never matches.
        boolean shouldBeFiltered = tag.equals(request.getTag());
        if (shouldBeFiltered) {
            String logStr = ConsentUtils.appendThree(("Cancelled volley Ad Request for Tag <"), this.tag,("> "));
            POBLog.debug(("PMNetworkHandler"), logStr);
        }
        return shouldBeFiltered;
    }
}
