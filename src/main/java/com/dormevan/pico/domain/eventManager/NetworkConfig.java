package com.dormevan.pico.domain.eventManager;

public final class NetworkConfig {
    /**
     * Optional Certificate Pinner used to add an extra layer of network security.
     */
    public final kotlin.jvm.functions.Function0 certificatePinnerProvider() {
        // Always returns the same shared provider. The pinner it yields may be null, and the
        // uploader factory then skips pinning.
        PicoEventManager$Config$Backend$Network$certificatePinnerProvider$1 pinnerProvider = PicoEventManager$Config$Backend$Network$certificatePinnerProvider$1.do_;
        return pinnerProvider;
    }

    /**
     * Interceptor that forwards network calls to the Sesame interceptor.
     */
    public final SwitchingInterceptor interceptor;


    public NetworkConfig(com.google.firebase.perf.logging.b consent, com.dormevan.networking.sesame.SesameInterceptor sesameInterceptor) {
        // Kind 0 makes every intercepted call go through the given SesameInterceptor.
        this.interceptor = new SwitchingInterceptor(sesameInterceptor, 0);
    }


}
