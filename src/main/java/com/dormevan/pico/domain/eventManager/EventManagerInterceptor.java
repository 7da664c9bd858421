/*
 * Implements an OkHttp interceptor that hands each chain to one of two handlers, chosen by an
 * integer code fixed at construction, and returns that handler's response.
 */
package com.dormevan.pico.domain.eventManager;

import com.dormevan.networking.sesame.Sesame;
import com.dormevan.networking.sesame.SesameImpl;
import com.vungle.ads.internal.network.VungleApiClient;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor shared by several call sites; [classId] selects which behaviour runs on [target].
 */
public final class EventManagerInterceptor implements Interceptor {
    public final int classId;
    public final Object target;

    public EventManagerInterceptor(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Code 0 requires target to be a SesameImpl, or the cast throws
                // ClassCastException; the handler's result is cast to Response.
                return (Response) ((SesameImpl) ((Sesame) obj)).interceptor.invoke(chain);
            default:
                // Every code other than 0, such as 1 or -5, lands here, so target must then be a
                // VungleApiClient.
                return VungleApiClient.do_((VungleApiClient) obj, chain);
        }
    }
}
