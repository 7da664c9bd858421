package com.pubmatic.sdk.common.network;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Model of an HTTP request.
 */
public class NetworkRequest2 implements Cloneable {

    /**
     * Server timeout in milliseconds.
     */
    public int timeoutMs = 5000;

    /**
     * The number of times a request is retried
     */
    public int retryCount = 0;

    /**
     * request url
     */
    public String url;

    /**
     * It is the HTTP request type.
     */
    public POBHttpRequest.HTTP_METHOD method = POBHttpRequest.HTTP_METHOD.GET;

    /**
     * headers.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * contentType
     */
    public String contentType;

    /**
     * The body of the request.
     */
    public String body;

    /**
     * Object.clone gives a shallow copy, so the headers map is shared and editing headers on a
     * clone changes the original too.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (NetworkRequest2) super.clone();
    }

    /**
     * Clone itself
     *
     * @return networkRequest2
     * @throws CloneNotSupportedException when object cannot be cloned
     */
    @NonNull
    public final NetworkRequest2 copy() throws CloneNotSupportedException {
        return (NetworkRequest2) super.clone();
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder request = new StringBuilder();
        request.append(url);
        // Only POST gets the label. The body is appended for every method and prints as null when
        // unset.
        if (method == POBHttpRequest.HTTP_METHOD.POST) {
            request.append("\nPOST Data : ");
        }
        request.append(body);
        return request.toString();
    }
}
