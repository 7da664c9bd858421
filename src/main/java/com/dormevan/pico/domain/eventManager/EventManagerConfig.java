package com.dormevan.pico.domain.eventManager;

import com.dormevan.concierge.Concierge;

public final class EventManagerConfig {


    /**
     * The same consent object feeds both the client and backend configs. Concierge reaches only
     * the client ids, and the interceptor reaches only the backend network settings.
     */
    public EventManagerConfig(com.google.firebase.perf.logging.b consent, Concierge concierge, com.dormevan.networking.sesame.SesameInterceptor sesameInterceptor) {
        this.clientConfig = new ClientConfig(consent, concierge);

        this.backendConfig = new BackendConfig(consent, sesameInterceptor);

    }

    /**
     * All the parameters of the client side of Pico.
     */
    public final ClientConfig clientConfig;

    /**
     * All the parameters of the backend of Pico.
     */
    public final BackendConfig backendConfig;
}
