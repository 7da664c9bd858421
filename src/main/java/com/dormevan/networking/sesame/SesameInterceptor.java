package com.dormevan.networking.sesame;

import com.dormevan.oracle.OracleSesameConfig;

import kotlin.jvm.functions.Function1;

/**
 * A simple implementation of [SesameHandler] that allows us to sign requests using a given [SesameConfig].
 *
 * @property delegate the [SesameConfig] that describes the configuration of the request-signing
 * implementation.
 */
public final class SesameInterceptor implements SesameHandler {
    public final SesameConfig delegate;
    public final Function1 interceptor;

    /**
     * The parameter is narrower than the field: only an OracleSesameConfig can be supplied, though
     * the field is typed as SesameConfig.
     */
    public SesameInterceptor(OracleSesameConfig delegate) {
        this.delegate = delegate;
        // delegate must be assigned before this line, because the interceptor receives this and
        // can read delegate.
        this.interceptor = new SesameImpl$interceptor$1(this);
    }

}
