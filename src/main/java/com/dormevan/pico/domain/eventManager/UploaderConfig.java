package com.dormevan.pico.domain.eventManager;

import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions;
import com.dormevan.concierge.ConciergeClient;
import com.dormevan.core.utils.BackoffPolicy;

/**
 * Configuration regarding the event uploading to pico backend.
 */
public final class UploaderConfig {
    public final ClientConfigImpl client;

    /**
     * The upload settings, including the backoff policy used for retries.
     */
    public final UploaderSettings retryPolicy;

    /**
     * Constructor
     *
     * @param flags     a provider for the developer or tester flag
     * @param concierge the identifier provider that provides device, user or app identifiers
     */
    public UploaderConfig(
            final CanceledTrialActions flags,
            final ConciergeClient concierge
    ) {
        // Identifiers for uploads come from concierge through this client config.
        this.client = new ClientConfigImpl(flags, concierge);

        // The field holds all upload settings, not only a policy. 6000L becomes the fetcher's
        // interval and the BackoffPolicy becomes its backoff policy.
        this.retryPolicy = new UploaderSettings(
                6000L,
                new BackoffPolicy(
                        2000L,
                        7200000L,
                        2.0
                )
        );
    }
}
