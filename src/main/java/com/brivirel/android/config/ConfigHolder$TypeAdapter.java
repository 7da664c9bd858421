/*
 * Reads and writes the top-level configuration object. Its "app" key holds a list of
 * DistributionConfig of AppConfig, and its "platforms" key holds a list of DistributionConfig of
 * Config. Unlike the other config adapters, it goes through ConfigHolder's setters and getters
 * instead of its fields. Both list adapters wrap element adapters that come from Gson, so element
 * parsing goes back through the registered factories.
 */
package com.brivirel.android.config;


import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

public final class ConfigHolder$TypeAdapter extends TypeAdapter {

    private final Gson gson;
    private final TypeAdapter appDistributionConfigAdapter;
    private final TypeAdapter appConfigsAdapter;
    private final TypeAdapter configDistributionAdapter;
    private final TypeAdapter platformDistributionConfigsAdapter;

    public ConfigHolder$TypeAdapter(Gson gson) {
        this.gson = gson;
        // Parameterized tokens carry the element type to Gson. StagFactory's DistributionConfig
        // branch reads that first type argument, and a raw token would give it Object.
        TypeToken appDistributionType = TypeToken.getParameterized(DistributionConfig.class, AppConfig.class);
        TypeToken configDistributionType = TypeToken.getParameterized(DistributionConfig.class, Config.class);
        this.appDistributionConfigAdapter = gson.getAdapter(appDistributionType);
        // ListTypeAdapter applies the element adapter to each array item. The
        // ArrayListInstantiator makes read produce an ArrayList, which the casts in read rely on.
        this.appConfigsAdapter = new KnownTypeAdapters.ListTypeAdapter(this.appDistributionConfigAdapter, new KnownTypeAdapters.ArrayListInstantiator());
        this.configDistributionAdapter = gson.getAdapter(configDistributionType);
        this.platformDistributionConfigsAdapter = new KnownTypeAdapters.ListTypeAdapter(this.configDistributionAdapter, new KnownTypeAdapters.ArrayListInstantiator());
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (ConfigHolder) value);
    }

    @Override
    public ConfigHolder read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            // Non-object input is consumed and gives null, as in the other config adapters.
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ConfigHolder instance = new ConfigHolder();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "app": {
                    // A setter is called only when its key is present. A missing "app" or
                    // "platforms" key leaves that part as ConfigHolder's constructor sets it.
                    instance.setAppConfigs((ArrayList) appConfigsAdapter.read(jsonReader));
                    break;
                }
                case "platforms": {
                    instance.setPlatformDistributionConfigs((ArrayList) platformDistributionConfigsAdapter.read(jsonReader));
                    break;
                }
                default: {
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        return instance;
    }

    public void write(JsonWriter jsonWriter, ConfigHolder instance) throws IOException {
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null list from the getter leaves its key out, and "app" is always written before
        // "platforms".
        if (instance.getAppConfigs() != null) {
            jsonWriter.name("app");
            appConfigsAdapter.write(jsonWriter, instance.getAppConfigs());
        }
        if (instance.getPlatformDistributionConfigs() != null) {
            jsonWriter.name("platforms");
            platformDistributionConfigsAdapter.write(jsonWriter, instance.getPlatformDistributionConfigs());
        }
        jsonWriter.endObject();
    }

    public final static TypeToken<ConfigHolder> TYPE_TOKEN = TypeToken.get(ConfigHolder.class);
}
