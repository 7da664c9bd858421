/*
 * Gson adapter that reads the api_key_prod and api_key_dev strings of AmplitudeConfig from a JSON
 * object and writes them back. A JSON null or any non-object value reads as null, unknown keys are
 * skipped, and null fields are left out when writing.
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

public final class AmplitudeConfig$TypeAdapter extends TypeAdapter {
    private final Gson mGson;
    public static final TypeToken<AmplitudeConfig> TYPE_TOKEN = TypeToken.get(AmplitudeConfig.class);
    /**
     * Casting bridge from the raw TypeAdapter signature to the typed write. A value of another
     * type throws ClassCastException.
     */
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        write(out, (AmplitudeConfig)value);
    }

    @Override
    public AmplitudeConfig read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            AmplitudeConfig c = new AmplitudeConfig();

            // Keys may arrive in any order. An object with neither key yields an AmplitudeConfig
            // with both fields null, and a repeated key keeps its last value.
            while(in.hasNext()) {
                String name = in.nextName();
                switch(name) {
                    case "api_key_prod":
                        c.amplitudeApiKeyProd = TypeAdapters.STRING.read(in);
                        break;
                    case "api_key_dev":
                        c.amplitudeApiKeyDev = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            return c;
        }
    }

    /**
     * A null config is written as a JSON null, which matches how read maps a JSON null back to
     * null.
     */
    public void write(JsonWriter out, AmplitudeConfig c) throws IOException {
        if (c == null) {
            out.nullValue();
        } else {
            out.beginObject();
            if (c.amplitudeApiKeyDev != null) {
                out.name("api_key_dev");
                TypeAdapters.STRING.write(out, c.amplitudeApiKeyDev);
            }

            if (c.amplitudeApiKeyProd != null) {
                out.name("api_key_prod");
                TypeAdapters.STRING.write(out, c.amplitudeApiKeyProd);
            }

            out.endObject();
        }
    }

    public AmplitudeConfig$TypeAdapter(final Gson mGson) {
        this.mGson = mGson;
    }
}
