/*
 * Converts BrazeConfig to and from JSON by hand, reading and writing its four string fields
 * directly under the same keys as the class's @SerializedName annotations. Reading accepts only a
 * JSON object and skips anything else. Writing leaves out null fields, so on the next read an
 * absent key and a null value give the same result.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BrazeConfig$TypeAdapter extends TypeAdapter {
    public static final TypeToken<BrazeConfig> TYPE_TOKEN = TypeToken.get(BrazeConfig.class);

    private final Gson mGson;

    public BrazeConfig$TypeAdapter(Gson gson) {
        super();
        this.mGson = gson;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // Casts and hands off to the typed overload, so a value of any other type throws
        // ClassCastException here.
        this.write(writer, ((BrazeConfig)value));
    }

    @Override
    public BrazeConfig read(JsonReader reader) throws IOException {
        String name;
        if(JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        // A non-object value such as an array or a bare string is consumed rather than left in the
        // stream, so the enclosing reader stays on the next token instead of stalling on this one.
        if(JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // Every field keeps its default of null for any key the object does not contain.
        BrazeConfig config = new BrazeConfig();
        while(reader.hasNext()) {
            name = reader.nextName();
            switch(name) {
                case "api_key_prod": {
                    config.apiKeyProd = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "endpoint": {
                    config.endpoint = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "fcm_sender_id": {
                    config.fcmSenderId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "api_key_debug": {
                    config.apiKeyDebug = TypeAdapters.STRING.read(reader);
                    break;
                }
                // Unknown keys are skipped together with their values, so extra entries in the
                // JSON never break parsing.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return config;
    }

    public void write(JsonWriter writer, BrazeConfig config) throws IOException {
        if(config == null) {
            writer.nullValue();
            return;
        }

        // Field order here differs from the order in read, which is harmless because read matches
        // entries by name.
        writer.beginObject();
        if(config.apiKeyProd != null) {
            writer.name("api_key_prod");
            TypeAdapters.STRING.write(writer, config.apiKeyProd);
        }

        if(config.apiKeyDebug != null) {
            writer.name("api_key_debug");
            TypeAdapters.STRING.write(writer, config.apiKeyDebug);
        }

        if(config.fcmSenderId != null) {
            writer.name("fcm_sender_id");
            TypeAdapters.STRING.write(writer, config.fcmSenderId);
        }

        if(config.endpoint != null) {
            writer.name("endpoint");
            TypeAdapters.STRING.write(writer, config.endpoint);
        }

        writer.endObject();
    }
}
