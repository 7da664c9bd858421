package com.dormevan.serialization.json;

import com.dormevan.core.functional.Result;

/**
 * Turns JSON text into a value of T and back. The JSON serializers here implement it; failures come
 * back as the error side of the Result.
 */
public interface JsonSerializer<T> {
    Result<Throwable, T> fromJson(String json);

    Result<Throwable, String> toJson(T value);
}
