/*
 * Maps AppConfig to and from a JSON object with two keys: keys, a map from string to string, and
 * premium_configuration, handed to whatever adapter Gson supplies for PremiumConfiguration. Both
 * nested adapters are built once in the constructor and reused by every read and write. JSON null
 * and non-object values read as null, and unknown keys are skipped.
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

public final class AppConfig$TypeAdapter extends TypeAdapter {

    private final Gson gson;
    private final TypeAdapter premiumConfigurationAdapter;
    private final TypeAdapter keysAdapter;

    public AppConfig$TypeAdapter(Gson gson) {
        this.gson = gson;
        // The adapter is looked up once, here. With StagFactory registered, as ConfigHolderFactory
        // does, this lookup passes PremiumConfiguration on to Gson's own adapter.
        this.premiumConfigurationAdapter = gson.getAdapter(PremiumConfiguration.class);
        TypeAdapter stringAdapter;
        // One STRING adapter serves both keys and values. The HashMapInstantiator makes read
        // produce a HashMap, which the cast in read depends on.
        this.keysAdapter = new KnownTypeAdapters.MapTypeAdapter(stringAdapter = TypeAdapters.STRING, stringAdapter, new KnownTypeAdapters.HashMapInstantiator());
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (AppConfig) value);
    }

    @Override
    public AppConfig read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        // A key missing from the input leaves its field as AppConfig's constructor sets it.
        AppConfig instance = new AppConfig();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "keys": {
                    instance.keys = (HashMap) keysAdapter.read(jsonReader);
                    break;
                }
                case "premium_configuration": {
                    instance.premiumConfiguration = (PremiumConfiguration) premiumConfigurationAdapter.read(jsonReader);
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

    public void write(JsonWriter jsonWriter, AppConfig instance) throws IOException {
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // premium_configuration is written before keys, and either key is left out when its field
        // is null.
        if (instance.premiumConfiguration != null) {
            jsonWriter.name("premium_configuration");
            premiumConfigurationAdapter.write(jsonWriter, instance.premiumConfiguration);
        }
        if (instance.keys != null) {
            jsonWriter.name("keys");
            keysAdapter.write(jsonWriter, instance.keys);
        }
        jsonWriter.endObject();
    }

    public final static TypeToken<AppConfig> TYPE_TOKEN = TypeToken.get(AppConfig.class);
}
