/*
 * Reads and writes AdjustConfig as a JSON object by hand with Gson's streaming reader and writer,
 * matching each snake_case key to one field. Reading accepts keys in any order, skips unknown keys
 * and turns non-object input into null. Writing omits the token when it is null but writes the
 * five long fields with no check. TYPE_TOKEN holds the token for AdjustConfig.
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

import com.vimeo.stag.KnownTypeAdapters;

public final class AdjustConfig$TypeAdapter extends TypeAdapter {

    private final Gson gson;

    public AdjustConfig$TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        // Casts and hands off to the typed write below, so passing a value of any other class
        // throws ClassCastException.
        write(jsonWriter, (AdjustConfig) value);
    }

    @Override
    public AdjustConfig read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and gives null. Any other non-object value, such as an array or
        // a number, is consumed whole by skipValue and also gives null, so the reader ends up past
        // it instead of failing.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        // Keys absent from the JSON leave the fields as AdjustConfig's no-argument constructor
        // sets them.
        AdjustConfig instance = new AdjustConfig();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "adjust_app_token": {
                    instance.adjustAppToken = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "adjust_app_secret_id": {
                    // The field's current value goes in as the second argument of each long read.
                    // If a key appears twice, the later value overwrites the earlier one.
                    instance.adjustAppSecretId = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(jsonReader, instance.adjustAppSecretId);
                    break;
                }
                case "adjust_app_info1": {
                    instance.adjustAppInfo1 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(jsonReader, instance.adjustAppInfo1);
                    break;
                }
                case "adjust_app_info2": {
                    instance.adjustAppInfo2 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(jsonReader, instance.adjustAppInfo2);
                    break;
                }
                case "adjust_app_info3": {
                    instance.adjustAppInfo3 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(jsonReader, instance.adjustAppInfo3);
                    break;
                }
                case "adjust_app_info4": {
                    instance.adjustAppInfo4 = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(jsonReader, instance.adjustAppInfo4);
                    break;
                }
                // Unknown keys are skipped along with their whole value, nested objects and arrays
                // included, so extra keys do not break parsing.
                default: {
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        return instance;
    }

    public void write(JsonWriter jsonWriter, AdjustConfig instance) throws IOException {
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Only the token is null-checked. A null token leaves its key out of the output, so
        // reading that output back leaves the token at its default.
        if (instance.adjustAppToken != null) {
            jsonWriter.name("adjust_app_token");
            TypeAdapters.STRING.write(jsonWriter, instance.adjustAppToken);
        }
        // The five long fields are written every time, so a round trip turns a key that was absent
        // into an explicit value.
        jsonWriter.name("adjust_app_secret_id");
        jsonWriter.value(instance.adjustAppSecretId);
        jsonWriter.name("adjust_app_info1");
        jsonWriter.value(instance.adjustAppInfo1);
        jsonWriter.name("adjust_app_info2");
        jsonWriter.value(instance.adjustAppInfo2);
        jsonWriter.name("adjust_app_info3");
        jsonWriter.value(instance.adjustAppInfo3);
        jsonWriter.name("adjust_app_info4");
        jsonWriter.value(instance.adjustAppInfo4);
        jsonWriter.endObject();
    }

    public final static TypeToken<AdjustConfig> TYPE_TOKEN = TypeToken.get(AdjustConfig.class);
}
