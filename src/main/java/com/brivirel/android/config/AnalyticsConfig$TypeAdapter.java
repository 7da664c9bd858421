/*
 * Gson adapter for AnalyticsConfig that covers the adjust_app_launch_token and adjust_event_token
 * keys. read returns null for a JSON null, and also for any non-object value after skipping it.
 * Inside an object it fills the known keys through Gson's STRING adapter and skips the rest. write
 * emits only the non-null fields.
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

public final class AnalyticsConfig$TypeAdapter extends TypeAdapter {
    private final Gson mGson;
    public static final TypeToken<AnalyticsConfig> TYPE_TOKEN = TypeToken.get(AnalyticsConfig.class);
    /**
     * Forwards the untyped call to the typed write after a cast, which throws ClassCastException
     * for a value of another type.
     */
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        write(out, (AnalyticsConfig)value);
    }

    @Override
    public AnalyticsConfig read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            AnalyticsConfig c = new AnalyticsConfig();

            // The loop runs until the object's closing brace, so endObject below succeeds only
            // after every name and value has been consumed.
            while(in.hasNext()) {
                String name = in.nextName();
                switch(name) {
                    case "adjust_app_launch_token":
                        c.adjustAppLaunchToken = TypeAdapters.STRING.read(in);
                        break;
                    case "adjust_event_token":
                        c.adjustEventToken = TypeAdapters.STRING.read(in);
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
     * For example, a config with only adjustEventToken set to abc is written as
     * {"adjust_event_token":"abc"}, with no entry for the launch token.
     */
    public void write(JsonWriter out, AnalyticsConfig c) throws IOException {
        if (c == null) {
            out.nullValue();
        } else {
            out.beginObject();
            if (c.adjustEventToken != null) {
                out.name("adjust_event_token");
                TypeAdapters.STRING.write(out, c.adjustEventToken);
            }

            if (c.adjustAppLaunchToken != null) {
                out.name("adjust_app_launch_token");
                TypeAdapters.STRING.write(out, c.adjustAppLaunchToken);
            }

            out.endObject();
        }
    }

    public AnalyticsConfig$TypeAdapter(final Gson mGson) {
        this.mGson = mGson;
    }
}
