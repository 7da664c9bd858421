/*
 * Turns a JSON object into a RewardedConfigImpl through its Builder. Each of the three keys is
 * applied only when it is present, so a missing key keeps the builder's default: enabled true and
 * both unit keys null.
 */
package com.ads.config.rewarded;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class RewardedConfigDeserializer implements JsonDeserializer<RewardedConfigImpl> {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";

    public RewardedConfigDeserializer() {
    }

    @Override
    public RewardedConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RewardedConfigImpl.Builder builder = new RewardedConfigImpl.Builder();
        // getAsJsonObject throws if the element is not a JSON object, so an array or primitive
        // input fails here.
        JsonObject jsonObj = json.getAsJsonObject();

        if (jsonObj.has(ENABLED)) {
            // The flag is read as a number and only 1 counts as enabled, so 0 or 2 both give
            // false; a non-numeric value fails inside getAsInt.
            builder.setEnabled(jsonObj.get(ENABLED).getAsInt() == 1);
        }

        if (jsonObj.has(PHONE_KEY)) {
            builder.setPhoneKey(jsonObj.get(PHONE_KEY).getAsString());
        }

        if (jsonObj.has(TABLET_KEY)) {
            builder.setTabletKey(jsonObj.get(TABLET_KEY).getAsString());
        }

        return builder.build();
    }
}
