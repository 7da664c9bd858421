/*
 * Maps Am4Config to and from a JSON object: four string fields, a raw JSON object and a boxed long
 * interval. Reading takes keys in any order, skips unknown ones and returns null for JSON null or
 * for any value that is not an object. Writing leaves out every null field, so output never holds
 * a JSON null. TYPE_TOKEN holds the token for Am4Config.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;

public final class Am4Config$TypeAdapter extends TypeAdapter {

    private final Gson gson;

    public Am4Config$TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        // Casts and hands off to the typed write, so a value of another class throws
        // ClassCastException.
        write(jsonWriter, (Am4Config) value);
    }

    @Override
    public Am4Config read(JsonReader jsonReader) throws IOException {
        // A JSON null gives null. Other non-object values are consumed by skipValue and also give
        // null, so the stream stays positioned after them.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        // All fields of Am4Config are references, so a key missing from the input leaves its field
        // null.
        Am4Config instance = new Am4Config();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "server_url": {
                    instance.serverUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "secret_key": {
                    instance.secretKey = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "api_key": {
                    instance.apiKey = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "config_url": {
                    instance.configUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "fallback_config": {
                    // fallback_config is kept whole as a JsonObject tree and is not mapped to any
                    // type.
                    instance.fallbackConfig = KnownTypeAdapters.JSON_OBJECT.read(jsonReader);
                    break;
                }
                case "events_batch_sending_interval": {
                    // Read into a boxed Long, so a missing key stays null and can be told apart
                    // from an explicit 0.
                    instance.eventsBatchSendingInterval = KnownTypeAdapters.LONG.read(jsonReader);
                    break;
                }
                default: {
                    // Unknown keys are skipped together with their whole value.
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        return instance;
    }

    public void write(JsonWriter jsonWriter, Am4Config instance) throws IOException {
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }
        // Key order in the output follows these checks, starting with api_key, not the order of
        // the input. Reading accepts any order, so a round trip still works.
        jsonWriter.beginObject();
        // Each field is written only when non-null. A null field leaves its key out instead of
        // writing JSON null.
        if (instance.apiKey != null) {
            jsonWriter.name("api_key");
            TypeAdapters.STRING.write(jsonWriter, instance.apiKey);
        }
        if (instance.serverUrl != null) {
            jsonWriter.name("server_url");
            TypeAdapters.STRING.write(jsonWriter, instance.serverUrl);
        }
        if (instance.configUrl != null) {
            jsonWriter.name("config_url");
            TypeAdapters.STRING.write(jsonWriter, instance.configUrl);
        }
        if (instance.secretKey != null) {
            jsonWriter.name("secret_key");
            TypeAdapters.STRING.write(jsonWriter, instance.secretKey);
        }
        if (instance.fallbackConfig != null) {
            jsonWriter.name("fallback_config");
            KnownTypeAdapters.JSON_OBJECT.write(jsonWriter, instance.fallbackConfig);
        }
        if (instance.eventsBatchSendingInterval != null) {
            jsonWriter.name("events_batch_sending_interval");
            KnownTypeAdapters.LONG.write(jsonWriter, instance.eventsBatchSendingInterval);
        }
        jsonWriter.endObject();
    }

    public final static TypeToken<Am4Config> TYPE_TOKEN = TypeToken.get(Am4Config.class);
}
