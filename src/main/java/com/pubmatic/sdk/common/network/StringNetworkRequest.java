/*
 * Adapts a NetworkRequest2 to a Volley string request, reading the body and headers from the model
 * at send time. Its error listener is a NetworkErrorListener, so failures follow that class's
 * retry or failure path.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Util class for http string requests.
 */
public final class StringNetworkRequest extends StringRequest {

    public final NetworkRequest2 request;

    public StringNetworkRequest(int httpMethod,
                                @NonNull String url,
                                @NonNull d listener,
                                @NonNull NetworkErrorListener errorListener,
                                @NonNull NetworkRequest2 request) {
        super(httpMethod, url, listener, errorListener);
        this.request = request;
    }

    @Override
    public final byte[] getBody() {
        // The body is encoded as UTF-8 whatever the model's contentType is, and a null body gives
        // null bytes.
        return request.body == null ? null : request.body.getBytes(StandardCharsets.UTF_8);
    }

    @NonNull
    @Override
    public final Map<String, String> getHeaders() {
        return request.headers;
    }
}
