/*
 * Error listener that JsonNetworkRequest requires. On a Volley error it can record response
 * headers and network time into responseInfo. It then either resubmits a retry request built by
 * the handler or reports a converted error to the callback. Unlike NetworkErrorListener, it tries
 * a retry even when callback is null, and it resubmits through handler.new_ with a null third
 * argument.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import app.sdk.internal.core.network.metrics.store.SdkStore;

/**
 * Error response listener for firing callbacks.
 */
public final class RetryingErrorListener implements Response.ErrorListener {

    /**
     * network callback.
     */
    public final NetworkCallback callback;

    /**
     * SdkStore for storing the HTTP metric generated for the call.
     */
    public final SdkStore responseInfo;

    /**
     * handler to be used in case of request timeout and initiate a retry request  if needed.
     */
    public final m_2 handler;

    /**
     * pointer to the current requests
     */
    public final NetworkRequest2 request;

    /**
     * parametric constructor.
     */
    public RetryingErrorListener(@Nullable SdkStore responseInfo,
                                 @NonNull NetworkRequest2 request,
                                 @NonNull NetworkCallback callback,
                                 @NonNull m_2 handler) {
        this.handler = handler;
        this.responseInfo = responseInfo;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (responseInfo != null) {
            NetworkResponse networkResponse = m_2.do_(handler, error, request);
            Map<String, String> headers = networkResponse.headers;
            // An empty map replaces absent headers, so the metric always receives a map.
            if (headers == null) {
                headers = new HashMap<>();
            }
            responseInfo.httpMetric = new com.google.android.datatransport.runtime.firebase.transport.c_2(headers,
                    networkResponse.networkTimeMs);
        }
        try {
            // If building the retry throws a VolleyError, the catch below reports that error
            // instead of the original one.
            NetworkRequest2 retryNetworkRequest = m_2.for_(handler, error, request);

            if (retryNetworkRequest != null) {
                handler.new_(retryNetworkRequest, callback, null);
            } else if (callback != null) {
                com.pubmatic.sdk.common.b pobNetworkError = m_2.if_(handler, error);
                callback.onFailure(pobNetworkError);
            }
        } catch (VolleyError pobNetworkError) {
            if (callback != null) {
                callback.onFailure(m_2.if_(handler, pobNetworkError));
            }
        }
    }
}
