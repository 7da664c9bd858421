package com.dormevan.pico.domain.eventManager;

import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions;
import com.dormevan.concierge.ConciergeClient;
import com.dormevan.networking.sesame.SesameImpl;

/**
 * Components regarding pico event manager.
 */
public final class PicoEventManagerComponents {
    public final PicoEventManagerConfigImpl config;

    public final UploaderConfig settings;

    /**
     * Constructor
     *
     * @param flags a provider for the developer or tester flag
     * @param concierge the concierge client
     * @param sesame the sesame instance
     */
    public PicoEventManagerComponents(
            final CanceledTrialActions flags,
            final ConciergeClient concierge,
            final SesameImpl sesame
    ) {
        // Neither config uses the other, so these two constructions can run in either order. Both
        // receive the same flags.
        this.settings = new UploaderConfig(flags, concierge);
        this.config = new PicoEventManagerConfigImpl(flags, sesame);
    }

}
