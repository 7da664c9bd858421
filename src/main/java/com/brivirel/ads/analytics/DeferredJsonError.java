/*
 * Holds a message and an integer kind, and serves as a Gson ObjectConstructor whose construct call
 * always throws a JsonIOException carrying that message instead of building an object. When kind
 * is 2, toString wraps the message in angle brackets.
 */
package com.brivirel.ads.analytics;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class DeferredJsonError implements ObjectConstructor {
    public final int kind;
    public final String message;

    public DeferredJsonError(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object construct() {
        throw new JsonIOException(message);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                return new StringBuilder("<").append(this.message).append('>').toString();
            default:
                return super.toString();
        }
    }

    public DeferredJsonError() {
        this.kind = 0;
        this.message = "com.brivirel.ads.advertiser.base:4.0.1";
    }
}
