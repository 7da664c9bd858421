package com.dormevan.pico.domain.eventManager;

import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions;
import com.dormevan.networking.sesame.SesameImpl;

import kotlin.jvm.functions.a_2;

/**
 * Pico manager configuration
 * Keeps pico settings on what backend endpoint will use.
 */
public final class PicoEventManagerConfigImpl implements PicoEventManagerConfig {
    public final a_2 developerOrTesterFlagProvider;

    public final BackendConfig backend;

    /**
     * Constructor
     *
     * @param flags a provider for the developer or tester flag
     * @param sesame the sesame instance used by the backend
     */
    public PicoEventManagerConfigImpl(
            final CanceledTrialActions flags,
            final SesameImpl sesame
    ) {
        // Built from flags directly. The same flags also reach the backend config below.
        this.developerOrTesterFlagProvider = new CreatePicoEventManagerConfigKt$createPicoEventManagerConfig$1$backend$1$developerOrTesterFlagProvider$1(flags);
        // Backend requests go through sesame via the interceptor built in [BackendConfig].
        this.backend = new BackendConfig(flags, sesame);
    }
}
