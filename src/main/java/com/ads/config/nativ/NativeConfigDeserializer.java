/*
 * Builds a NativeConfigImpl from a JSON object by copying each present key into a
 * NativeConfigImpl.Builder and returning the builder's instance. Absent keys keep the defaults:
 * enabled true and all four ad-unit strings null.
 */
package com.ads.config.nativ;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class NativeConfigDeserializer implements JsonDeserializer<NativeConfigImpl> {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";
    private static final String PHONE_SMALL_KEY = "phone_adunit_small";
    private static final String TABLET_SMALL_KEY = "tablet_adunit_small";

    public NativeConfigDeserializer() {}

    @Override
    public NativeConfigImpl deserialize(final JsonElement JsonElement, final Type type,
                                        final JsonDeserializationContext JsonDeserializationContext)
            throws JsonParseException {
        final NativeConfigImpl.Builder builder = new NativeConfigImpl.Builder();
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        final JsonObject jsonObject = JsonElement.getAsJsonObject();

        // Only an integer 1 enables; 0 or any other number disables.
        if (jsonObject.asMap().containsKey("enabled")) {
            final boolean enabled = jsonObject.get("enabled").getAsInt() == 1;
            builder.setEnabled(enabled);
        }

        if (jsonObject.asMap().containsKey("phone_adunit")) {
            final String phoneKey = jsonObject.get("phone_adunit").getAsString();
            builder.setPhoneKey(phoneKey);
        }

        if (jsonObject.asMap().containsKey("tablet_adunit")) {
            final String tabletKey = jsonObject.get("tablet_adunit").getAsString();
            builder.setTabletKey(tabletKey);
        }

        // The small variants are separate keys; a missing "phone_adunit_small" leaves the small
        // key null even when "phone_adunit" is set.
        if (jsonObject.asMap().containsKey("phone_adunit_small")) {
            final String phoneSmallKey = jsonObject.get("phone_adunit_small").getAsString();
            builder.setPhoneSmallKey(phoneSmallKey);
        }

        if (jsonObject.asMap().containsKey("tablet_adunit_small")) {
            final String smallTabletKey = jsonObject.get("tablet_adunit_small").getAsString();
            builder.setTabletSmallKey(smallTabletKey);
        }

        // No field is validated, so an empty object yields a config with only the defaults.
        return builder.build();
    }
}
