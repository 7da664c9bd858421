/*
 * Turns a JSON string into an InAppPurpose. The names "remove_ads" and "premium" map to shared
 * singleton instances, and any other name becomes a new CustomPurpose carrying that text. A null
 * element is read as "premium".
 */
package com.brivirel.android.transaction.manager.model.data;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.InAppPurpose;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import unnamed.StringFormatter;

public final class InAppPurposeDeserializer implements JsonDeserializer<InAppPurpose> {
    public static final Companion Companion = new Companion(null);

    @Override
    public InAppPurpose deserialize(final JsonElement json,
                                    final Type typeOfT,
                                    final JsonDeserializationContext context) {
        // getAsString throws for JSON objects and for JsonNull, so only a Java null element
        // reaches the premium fallback.
        String name = json != null ? json.getAsString() : null;
        if (name == null) {
            name = "premium";
        }

        // Example: "remove_ads" yields RemoveAdsPurpose.INSTANCE and "gold" yields a fresh
        // CustomPurpose("gold"), so two custom results are separate objects even when their names
        // are equal.
        if (StringFormatter.isEqual(name, "remove_ads")) {
            return InAppPurpose.RemoveAdsPurpose.INSTANCE;
        } else if (StringFormatter.isEqual(name, "premium")) {
            return InAppPurpose.PremiumPurpose.INSTANCE;
        } else {
            return new InAppPurpose.CustomPurpose(name);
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
