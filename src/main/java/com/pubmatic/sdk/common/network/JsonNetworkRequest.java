/*
 * Adapts a NetworkRequest2 model to a Volley JSON object request. At send time the body and
 * headers are read from the model, and the response is decoded as JSON. When an SdkStore is given,
 * each successfully parsed response also records its headers and network time there.
 */
package com.pubmatic.sdk.common.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.internal.core.network.metrics.store.SdkStore;

/**
 * Util class for http JSON requests.
 */
public final class JsonNetworkRequest extends JsonObjectRequest {

    public final NetworkRequest2 request;

    public final SdkStore responseInfo;

    public JsonNetworkRequest(int httpMethod,
                              @NonNull String url,
                              @NonNull h_2 listener,
                              @NonNull RetryingErrorListener errorListener,
                              @NonNull NetworkRequest2 request,
                              @Nullable SdkStore responseInfo) {
        // The null JSON body passed to the superclass is never sent, because getBody below is
        // overridden to read the body from the model.
        super(httpMethod, url, null, listener, errorListener);
        this.request = request;
        this.responseInfo = responseInfo;
    }

    @Override
    public final byte[] getBody() {
        // The body is always encoded as UTF-8; a null body gives null bytes rather than an empty
        // array.
        return request.body == null ? null : request.body.getBytes(StandardCharsets.UTF_8);
    }

    @NonNull
    @Override
    public final Map<String, String> getHeaders() {
        // Returns the model's own map, so headers added to the model before the send are included.
        return request.headers;
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type response header, with PROTOCOL_CHARSET used
            // when none is declared.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            final JSONObject jsonResponse = new JSONObject(jsonString);
            if (responseInfo != null) {
                Map<String, String> headers = response.headers;
                // Absent headers become an empty map, so the metric never gets a null header map.
                if (headers == null) {
                    headers = new HashMap<>();
                }
                responseInfo.httpMetric = new com.google.android.datatransport.runtime.firebase.transport.c_2(headers,
                        response.networkTimeMs);
            }

            return Response.success(jsonResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unknown charset and malformed JSON both become a ParseError, so the error
            // listener receives the failure instead of an exception.
            return Response.error(new ParseError(response));
        }
    }
}
