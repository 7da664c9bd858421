/*
 * Converts a JSON string into a ServerInAppPurpose: the shared RemoveAdsPurpose or PremiumPurpose
 * singleton for the two known names, and a new CustomPurpose for other text. A Java null element
 * is read as "premium".
 */
package com.brivirel.android.transaction.manager.net.data;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import unnamed.StringFormatter;

public final class ServerPurposeDeserializer implements JsonDeserializer<ServerInAppPurpose> {
    public static final Companion Companion = new Companion(null);

    @Override
    public ServerInAppPurpose deserialize(final JsonElement json,
                                          final Type typeOfT,
                                          final JsonDeserializationContext context) {
        String name = json != null ? json.getAsString() : null;
        if (name == null) {
            name = ServerInAppPurpose.PREMIUM_PURPOSE;
        }

        // Example: "remove_ads" gives RemoveAdsPurpose.INSTANCE, "premium" gives
        // PremiumPurpose.INSTANCE, and "trial" gives CustomPurpose("trial"). A JsonNull or object
        // element makes getAsString throw before this point.
        if (StringFormatter.isEqual(name, ServerInAppPurpose.REMOVE_ADS_PURPOSE)) {
            return ServerInAppPurpose.RemoveAdsPurpose.INSTANCE;
        } else if (StringFormatter.isEqual(name, ServerInAppPurpose.PREMIUM_PURPOSE)) {
            return ServerInAppPurpose.PremiumPurpose.INSTANCE;
        } else {
            return new ServerInAppPurpose.CustomPurpose(name);
        }
    }

    /**
     * Companion object.
     */
    public static final class Companion {
        public Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
