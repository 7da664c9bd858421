/*
 * Wraps a lazily resolved Moshi JsonAdapter and runs each fromJson and toJson call through
 * EitherKt.catching, so a thrown exception comes back inside the Result and does not propagate.
 */
package com.dormevan.serialization.json;

import com.dormevan.core.functional.EitherKt;
import com.dormevan.core.functional.Result;

import com.squareup.moshi.JsonAdapter;

import kotlin.Lazy;

public final class MoshiJsonSerializer<T> implements JsonSerializer<T> {
    /**
     * The adapter is resolved on the first getValue call, so its creation waits until first use.
     */
    public final Lazy<JsonAdapter<T>> moshi;

    public MoshiJsonSerializer(Lazy<JsonAdapter<T>> moshi) {
        this.moshi = moshi;
    }

    public final JsonAdapter<T> getAdapter() {
        return moshi.getValue();
    }

    @Override
    public final Result<Throwable, T> fromJson(String json) {
        return EitherKt.catching(new MoshiJsonSerializerFromJson1<>(this, json));
    }

    @Override
    public final Result<Throwable, String> toJson(T t) {
        return EitherKt.catching(new MoshiJsonSerializerToJson1<>(this, t));
    }
}
