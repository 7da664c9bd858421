/*
 * Hand-written Gson adapter that maps four snake_case JSON keys to the string fields of
 * AdvertiserConfig. Reading tolerates bad input: a JSON null or any non-object value yields null
 * instead of an error, and unknown keys are skipped. Writing emits an object with only the
 * non-null fields, so when that output is read back, the absent fields stay null.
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

public final class AdvertiserConfig$TypeAdapter extends TypeAdapter {
    private final Gson mGson;
    public static final TypeToken<AdvertiserConfig> TYPE_TOKEN = TypeToken.get(AdvertiserConfig.class);
    /**
     * The untyped write from TypeAdapter casts its argument and forwards to the typed overload. A
     * value that is not an AdvertiserConfig throws ClassCastException.
     */
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        write(out, (AdvertiserConfig)value);
    }

    @Override
    public AdvertiserConfig read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            // skipValue consumes the whole unexpected value, such as an array or a number, so the
            // reader stays positioned for whatever follows.
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            AdvertiserConfig c = new AdvertiserConfig();

            while(in.hasNext()) {
                String name = in.nextName();
                // Each known key is read with Gson's STRING adapter, which also accepts a JSON
                // null. A key that appears twice keeps its last value.
                switch(name) {
                    case "advertiser_settings_url":
                        c.advertiserSettingsUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "ad_click_adjust_token":
                        c.adClickAdjustToken = TypeAdapters.STRING.read(in);
                        break;
                    case "ad_impression_adjust_token":
                        c.adImpressionAdjustToken = TypeAdapters.STRING.read(in);
                        break;
                    case "ilrd_adjust_token":
                        c.ilrdAdjustToken = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            return c;
        }
    }

    public void write(JsonWriter out, AdvertiserConfig c) throws IOException {
        if (c == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // A null field is left out of the output rather than written as a JSON null.
            if (c.advertiserSettingsUrl != null) {
                out.name("advertiser_settings_url");
                TypeAdapters.STRING.write(out, c.advertiserSettingsUrl);
            }

            if (c.adClickAdjustToken != null) {
                out.name("ad_click_adjust_token");
                TypeAdapters.STRING.write(out, c.adClickAdjustToken);
            }

            if (c.adImpressionAdjustToken != null) {
                out.name("ad_impression_adjust_token");
                TypeAdapters.STRING.write(out, c.adImpressionAdjustToken);
            }

            if (c.ilrdAdjustToken != null) {
                out.name("ilrd_adjust_token");
                TypeAdapters.STRING.write(out, c.ilrdAdjustToken);
            }

            out.endObject();
        }
    }

    public AdvertiserConfig$TypeAdapter(final Gson mGson) {
        this.mGson = mGson;
    }
}
