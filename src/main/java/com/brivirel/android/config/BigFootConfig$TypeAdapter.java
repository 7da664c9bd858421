/*
 * Maps BigFootConfig to and from a JSON object with seven scalar keys and a string-to-string
 * parameters map. Reading takes keys in any order, skips unknown ones and returns null for JSON
 * null or any non-object value. Writing follows the same key order as the read switch and leaves
 * out each null field. The parameters map adapter is built once in the constructor and reused.
 * TYPE_TOKEN holds the token for BigFootConfig.
 */
package com.brivirel.android.config;


import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.vimeo.stag.KnownTypeAdapters;
import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class BigFootConfig$TypeAdapter extends TypeAdapter {

    private final Gson gson;
    private final TypeAdapter parametersAdapter;

    public BigFootConfig$TypeAdapter(Gson gson) {
        this.gson = gson;
        TypeAdapter stringAdapter;
        // One STRING adapter serves both map keys and values. The HashMapInstantiator makes read
        // produce a HashMap, so the cast when reading parameters holds.
        this.parametersAdapter = new KnownTypeAdapters.MapTypeAdapter(stringAdapter = TypeAdapters.STRING, stringAdapter, new KnownTypeAdapters.HashMapInstantiator());
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        // Casts and hands off to the typed write, so a value of another class throws
        // ClassCastException.
        write(jsonWriter, (BigFootConfig) value);
    }

    @Override
    public BigFootConfig read(JsonReader jsonReader) throws IOException {
        // A JSON null gives null. Other non-object values are consumed by skipValue and also give
        // null, so the reader moves past them.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        // Keys missing from the input leave their fields as BigFootConfig's constructor sets them.
        // A repeated key keeps its last value.
        BigFootConfig instance = new BigFootConfig();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "submit_url": {
                    instance.submitUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "app_sku": {
                    instance.appSku = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "events_batch_sending_interval": {
                    // Numbers go into boxed fields, and the write side checks them for null, so an
                    // absent setting is kept apart from a 0 value.
                    instance.eventsBatchSendingInterval = KnownTypeAdapters.LONG.read(jsonReader);
                    break;
                }
                case "mute": {
                    // Gson's BOOLEAN adapter also accepts a JSON string and parses it, so "true"
                    // gives true while "yes" gives false instead of an error. JSON null gives
                    // null.
                    instance.mute = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                }
                case "send_payload_without_events": {
                    instance.sendPayloadWithoutEvents = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                }
                case "events_batch_size": {
                    instance.eventsBatchSize = KnownTypeAdapters.INTEGER.read(jsonReader);
                    break;
                }
                case "events_batch_max_size": {
                    instance.eventsBatchMaxSize = KnownTypeAdapters.INTEGER.read(jsonReader);
                    break;
                }
                case "parameters": {
                    // Gives a HashMap from the instantiator set up in the constructor.
                    instance.parameters = (HashMap) parametersAdapter.read(jsonReader);
                    break;
                }
                default: {
                    // Unknown keys are skipped with their whole value, nested structures included.
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        return instance;
    }

    public void write(JsonWriter jsonWriter, BigFootConfig instance) throws IOException {
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }
        // Each field is written only when non-null, so unset fields leave no key instead of a JSON
        // null.
        jsonWriter.beginObject();
        if (instance.submitUrl != null) {
            jsonWriter.name("submit_url");
            TypeAdapters.STRING.write(jsonWriter, instance.submitUrl);
        }
        if (instance.appSku != null) {
            jsonWriter.name("app_sku");
            TypeAdapters.STRING.write(jsonWriter, instance.appSku);
        }
        if (instance.eventsBatchSendingInterval != null) {
            jsonWriter.name("events_batch_sending_interval");
            KnownTypeAdapters.LONG.write(jsonWriter, instance.eventsBatchSendingInterval);
        }
        if (instance.mute != null) {
            jsonWriter.name("mute");
            // Writes a JSON boolean literal, even if it was read from a string.
            TypeAdapters.BOOLEAN.write(jsonWriter, instance.mute);
        }
        if (instance.sendPayloadWithoutEvents != null) {
            jsonWriter.name("send_payload_without_events");
            TypeAdapters.BOOLEAN.write(jsonWriter, instance.sendPayloadWithoutEvents);
        }
        if (instance.eventsBatchSize != null) {
            jsonWriter.name("events_batch_size");
            KnownTypeAdapters.INTEGER.write(jsonWriter, instance.eventsBatchSize);
        }
        if (instance.eventsBatchMaxSize != null) {
            jsonWriter.name("events_batch_max_size");
            KnownTypeAdapters.INTEGER.write(jsonWriter, instance.eventsBatchMaxSize);
        }
        if (instance.parameters != null) {
            jsonWriter.name("parameters");
            parametersAdapter.write(jsonWriter, instance.parameters);
        }
        jsonWriter.endObject();
    }

    public final static TypeToken<BigFootConfig> TYPE_TOKEN = TypeToken.get(BigFootConfig.class);
}
