/*
 * Exposes Volley's RequestQueue constructor unchanged, so a queue can be built from a given cache
 * and network.
 */
package com.pubmatic.sdk.common.network;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public final class VolleyRequestQueue extends RequestQueue {

    public VolleyRequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
