package com.dormevan.pico.domain.eventManager;

import kotlin.jvm.functions.Function0;

public final class BackendConfig implements BackendProvider {

    public final NetworkConfig network;

    public BackendConfig(com.google.firebase.perf.logging.b consent, com.dormevan.networking.sesame.SesameInterceptor sesameInterceptor) {

        // The developer-or-tester flag comes from a provider built around the consent object.
        this.developerOrTesterFlagProvider = new CreatePicoEventManagerConfigKt$createPicoEventManagerConfig$1$backend$1$developerOrTesterFlagProvider$1(consent);
        // The network settings share the same consent object as the flag provider.
        this.network = new NetworkConfig(consent, sesameInterceptor);
    }

    /**
     * The flag used in order to signal to Pico the developer or tester
     * status of the application.
     */
    public final Function0 developerOrTesterFlagProvider;

}
