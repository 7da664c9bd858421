package com.dormevan.pico.domain.eventManager;

import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions;
import com.dormevan.concierge.ConciergeClient;

import kotlin.jvm.functions.k_2;

/**
 * Configuration regarding the concierge client that pico will use.
 */
public final class ClientConfigImpl implements ClientConfig {
    /**
     * A provider that provides the identifiers specific to this client.
     */
    public final k_2 clientIdProvider;

    /**
     * Constructor
     *
     * @param flags a provider for the developer or tester flag
     * @param concierge the concierge client that provides the identifiers
     */
    public ClientConfigImpl(
            final CanceledTrialActions flags,
            final ConciergeClient concierge
    ) {
        // Identifiers come from the concierge client held by this provider. One provider is built
        // per config instance.
        this.clientIdProvider = new CreatePicoEventManagerConfigKt$createPicoEventManagerConfig$1$client$1$ids$1$clientIdProvider$1(concierge, null);
    }
}
