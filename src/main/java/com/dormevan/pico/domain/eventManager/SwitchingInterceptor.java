/*
 * Routes each OkHttp interception to one of two delegates chosen by kind, so target must hold the
 * type that kind expects or the cast throws ClassCastException.
 */
package com.dormevan.pico.domain.eventManager;

import com.vungle.ads.internal.network.VungleApiClient;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Delegates to the Sesame interceptor when kind is 0, otherwise to the Vungle API client.
 */
public final class SwitchingInterceptor implements Interceptor {

    public final int kind;
    public final Object target;

    public SwitchingInterceptor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {

        // Only 0 selects Sesame; every other value, such as 1 or -1, falls to the default branch.
        switch (kind) {

            case 0:
                com.dormevan.networking.sesame.SesameInterceptor sesameInterceptor = (com.dormevan.networking.sesame.SesameInterceptor) target;
                // The Sesame interceptor's stored function does the work; its result is cast to
                // Response.
                Response interceptorResponse = (Response) sesameInterceptor.interceptor.invoke(chain);
                return interceptorResponse;

            default:
                VungleApiClient vungleApiClient = (VungleApiClient) target;
                return VungleApiClient.do_(vungleApiClient, chain);

        }
    }
}
