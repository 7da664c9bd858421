/*
 * Holds a JSON serializer in a final field, taking the Moshi implementation but exposing it
 * through the general JsonSerializer type.
 */
package com.dormevan.oracle.extensions;

import com.dormevan.serialization.json.JsonSerializer;
import com.dormevan.serialization.json.MoshiJsonSerializer;

/**
 * Holds the JSON serializer instance.
 */
public final class OracleJsonHolder {
    public final JsonSerializer json;

    public OracleJsonHolder(MoshiJsonSerializer json) {
        this.json = json;
    }
}
