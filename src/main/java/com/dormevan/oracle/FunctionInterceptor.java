/*
 * Adapts a function to OkHttp's Interceptor by passing each chain to the handler and returning its
 * result.
 */
package com.dormevan.oracle;

import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * a lambda based [Interceptor]
 */
public final class FunctionInterceptor implements Interceptor {
    public final Function1 handler;

    @Override
    public final Response intercept(Chain chain) {
        // A handler result that is not a Response throws ClassCastException here.
        return (Response) this.handler.invoke(chain);
    }

    public FunctionInterceptor(Function1 handler) {
        this.handler = handler;
    }

}
