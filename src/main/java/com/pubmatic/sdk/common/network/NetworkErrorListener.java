/*
 * Handles a Volley error for a NetworkRequest2. It asks the handler for a retry request and
 * resends it. When no retry is produced, or building the retry throws, it reports a converted
 * failure to the callback. Metrics go to responseInfo only when that field is non-null.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import app.sdk.internal.core.network.metrics.store.SdkStore;

/**
 * Error response listener for firing callbacks.
 */
public final class NetworkErrorListener implements Response.ErrorListener {

    /**
     * network callback.
     */
    public final NetworkCallback callback;

    /**
     * SdkStore for storing the HTTP metric generated for the call.
     */
    public final SdkStore responseInfo;

    /**
     * handler to be used on requests error.
     */
    public final m_2 handler;

    /**
     * pointer to the current requests
     */
    public final NetworkRequest2 request;

    /**
     * parametric constructor.
     */
    public NetworkErrorListener(@NonNull NetworkRequest2 request,
                                @NonNull NetworkCallback callback,
                                @NonNull m_2 handler) {
        this.handler = handler;
        this.responseInfo = null;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (responseInfo != null) {
            // The handler derives a network response from the error and the request, and that
            // response's headers and timing become the stored metric.
            NetworkResponse networkResponse = m_2.do_(handler, error, request);
            Map<String, String> headers = networkResponse.headers;
            if (headers == null) {
                headers = new HashMap<>();
            }
            responseInfo.httpMetric = new com.google.android.datatransport.runtime.firebase.transport.c_2(headers,
                    networkResponse.networkTimeMs);
        }
        // The whole retry path sits inside this check, so without a callback no retry is tried and
        // the error is dropped.
        if (callback != null) {
            try {
                // A null result means no retry applies. Otherwise the new request goes through
                // handler.try_ with the same callback, so later failures still reach it.
                NetworkRequest2 retryNetworkRequest = m_2.for_(handler, error, request);
                if (retryNetworkRequest != null) {
                    handler.try_(retryNetworkRequest, callback);
                } else {
                    callback.onFailure(m_2.if_(handler, error));
                }
            } catch (VolleyError volleyError) {
                // A VolleyError thrown while building the retry is converted and reported in place
                // of the original error.
                callback.onFailure(m_2.if_(handler, volleyError));
            }
        }
    }
}
