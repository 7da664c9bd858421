/*
 * Turns a Gson JSON object into an InterConfigImpl by passing each recognised key to one
 * InterConfigImpl.Builder and returning the instance that builder holds. deserialize reads the
 * top-level flag, ad-unit strings and wait time. It then hands the nested "cached" object to
 * parseCachedKeys and the nested "amazon_bidding" object to parseA9, and both write into the same
 * builder. An absent key leaves the builder's default untouched, and second counts from the JSON
 * are converted to milliseconds before they are stored.
 */
package com.ads.config.inter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

class InterConfigDeserializer implements JsonDeserializer<InterConfigImpl> {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";
    private static final String PHONE_SLOT = "phone_slot";
    private static final String TABLET_SLOT = "tablet_slot";
    private static final String INTER_AWAIT_TIME = "inter_await_time_sec";
    private static final String CACHED_KEYS = "cached";
    private static final String SESSIONS_START_CACHING_DELAY = "sessions_start_caching_delay_sec";
    private static final String SECTION_AMAZON_BIDDING = "amazon_bidding";
    private static final String AMAZON_BIDDING_ENABLED = "enabled";

    public InterConfigDeserializer() {}

    @Override
    public InterConfigImpl deserialize(final JsonElement JsonElement, final Type type, final JsonDeserializationContext JsonDeserializationContext) throws JsonParseException {
        final InterConfigImpl.Builder builder = new InterConfigImpl.Builder();
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, so
        // arrays and primitives are rejected here.
        final JsonObject jsonObject = JsonElement.getAsJsonObject();

        // A key that is present with a JSON null value still enters its branch. "enabled" is an
        // integer flag: only 1 yields true, so 0 or 2 both turn the config off.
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

        // Seconds are widened to milliseconds, e.g. 5 becomes 5000; TimeUnit saturates at
        // Long.MAX_VALUE instead of overflowing for huge values.
        if (jsonObject.asMap().containsKey("inter_await_time_sec")) {
            final long interTime = TimeUnit.SECONDS
                    .toMillis(jsonObject.get("inter_await_time_sec").getAsLong());
            builder.setInterAwaitTime(interTime);
        }

        if (jsonObject.asMap().containsKey("cached")) {
            // The cast needs "cached" to be a JSON object; an array or primitive there throws
            // ClassCastException.
            final JsonObject nestedObject =
                    (JsonObject) jsonObject.asMap().get("cached");

            parseCachedKeys(builder, nestedObject);

            // The caching delay is read from inside "cached", not from the top level, and is
            // converted like the wait time, e.g. 3 seconds becomes 3000.
            if (nestedObject.asMap().containsKey("sessions_start_caching_delay_sec")) {
                final long sessionsStartCachingDelay = TimeUnit.SECONDS.toMillis(nestedObject
                        .get("sessions_start_caching_delay_sec").getAsLong());
                builder.setSessionStartCachingDelay(sessionsStartCachingDelay);
            }
        }

        if (jsonObject.asMap().containsKey("amazon_bidding")) {
            final JsonObject nestedObject = (JsonObject) jsonObject.asMap().get("amazon_bidding");

            parseA9(builder, nestedObject);
        }

        // No field is validated, so an empty object yields a config holding only the builder's
        // defaults.
        return builder.build();
    }

    /**
     * Reuses the top-level key names "phone_adunit" and "tablet_adunit", but inside the nested
     * object, and stores them through the separate cached setters so the regular keys stay as
     * parsed.
     */
    private void parseCachedKeys(final InterConfigImpl.Builder builder,
                                 final JsonObject jsonObject) throws JsonParseException {
        if (jsonObject.asMap().containsKey("phone_adunit")) {
            builder.setCachedPhoneKey(jsonObject.get("phone_adunit").getAsString());
        }
        if (jsonObject.asMap().containsKey("tablet_adunit")) {
            builder.setCachedTabletKey(jsonObject.get("tablet_adunit").getAsString());
        }
    }

    /**
     * This "enabled" belongs to the nested object and is independent of the top-level one; it
     * follows the same rule that only 1 means true, and missing slots leave the config's slot
     * fields null.
     */
    private void parseA9(final InterConfigImpl.Builder builder,
                         final JsonObject jsonObject) throws JsonParseException {
        if (jsonObject.asMap().containsKey("enabled")) {
            final boolean enabled = jsonObject.get("enabled").getAsInt() == 1;
            builder.setIsAmazonBiddingEnabled(enabled);
        }

        if (jsonObject.asMap().containsKey("phone_slot")) {
            final String phoneSlot = jsonObject.get("phone_slot").getAsString();
            builder.setPhoneAmazonBiddingSlot(phoneSlot);
        }

        if (jsonObject.asMap().containsKey("tablet_slot")) {
            final String tabletSlot = jsonObject.get("tablet_slot").getAsString();
            builder.setTabletAmazonBiddingSlot(tabletSlot);
        }
    }
}
