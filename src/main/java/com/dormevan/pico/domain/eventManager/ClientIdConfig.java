/*
 * Holds a client id provider built once from the given Concierge instance and kept in a final
 * field for later callers to invoke.
 */
package com.dormevan.pico.domain.eventManager;

import com.dormevan.concierge.Concierge;

import kotlin.jvm.functions.Function1;

public final class ClientIdConfig implements ClientConfigProvider {
    /**
     * Provides the client id from Concierge.
     */
    public final Function1 clientIdProvider;

    public ClientIdConfig(com.google.firebase.perf.logging.b consent, Concierge concierge) {
        this.clientIdProvider = new CreatePicoEventManagerConfigKt$createPicoEventManagerConfig$1$client$1$ids$1$clientIdProvider$1(concierge, null);
    }
}
