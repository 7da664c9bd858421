/*
 * Gson deserializer that copies whichever of the keys enabled, phone_adunit and tablet_adunit
 * appear in a JSON object into an AppOpenConfigImpl.Builder. Absent keys keep the builder
 * defaults, which are enabled true and both ad units null, and any other keys are ignored.
 */
package com.ads.config.appopen;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.util.Map;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class AppOpenConfigDeserializer implements JsonDeserializer {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";

    public AppOpenConfigDeserializer() {
    }

    @Override
    public AppOpenConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final AppOpenConfigImpl.Builder builder = new AppOpenConfigImpl.Builder();

        // getAsJsonObject throws for arrays, primitives or JSON null, so the input must be a JSON
        // object.
        final JsonObject root = json.getAsJsonObject();
        final Map properties = root.asMap();

        // Presence is checked on the map view, so a key set to JSON null still counts as present
        // and is passed to getAsInt or getAsString.
        if (properties.containsKey(ENABLED)) {
            // Enabled only when getAsInt() yields 1. Any other value present disables the config.
            final boolean enabled = (root.get(ENABLED).getAsInt() == 1);
            builder.setEnabled(enabled);
        }

        if (properties.containsKey(PHONE_KEY)) {
            // Each ad unit is read through getAsString() and stored as given, empty strings included.
            final String key = root.get(PHONE_KEY).getAsString();
            builder.setPhoneKey(key);
        }

        if (properties.containsKey(TABLET_KEY)) {
            final String key = root.get(TABLET_KEY).getAsString();
            builder.setTabletKey(key);
        }

        return builder.build();
    }
}
