package com.dormevan.serialization.json;

/**
 * Marker interface with no members. The JSON serializers here implement it.
 */
public interface JsonSerializer {
}
