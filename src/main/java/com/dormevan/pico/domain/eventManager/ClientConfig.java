package com.dormevan.pico.domain.eventManager;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.utils.ExponentialBackoffStrategy;

public final class ClientConfig {


    public ClientConfig(com.google.firebase.perf.logging.b consent, Concierge concierge) {
        this.clientIds = new ClientIdConfig(consent, concierge);
    }

    /**
     * Upload retry policy: a default delay of 6 seconds, with a backoff from 2 seconds up to
     * 2 hours, doubling each time, on network errors.
     */
    public final OnDemandDelay retryPolicy = new OnDemandDelay(6000L, new ExponentialBackoffStrategy(2000L, 7200000L, 2.0));

    /**
     * The client id configuration backed by Concierge.
     */
    public final ClientIdConfig clientIds;

}
