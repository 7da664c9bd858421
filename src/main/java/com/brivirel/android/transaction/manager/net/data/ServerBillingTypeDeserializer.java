/*
 * Reads a JSON string into a ServerBillingType: the shared Google or Huawei singleton for the two
 * known names, and a new CustomBillingType for any other text. A null element defaults to the
 * Google name, matching ServerBillingTypeSerializer's null handling. ServerBillingUserDeserializer
 * can reach this code through the Gson context when it parses account keys.
 */
package com.brivirel.android.transaction.manager.net.data;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import unnamed.StringFormatter;

public final class ServerBillingTypeDeserializer implements JsonDeserializer<ServerBillingType> {
    public static final Companion Companion = new Companion(null);

    @Override
    public ServerBillingType deserialize(final JsonElement json,
                                         final Type typeOfT,
                                         final JsonDeserializationContext context) {
        String billingType = json != null ? json.getAsString() : null;
        if (billingType == null) {
            billingType = ServerBillingType.GOOGLE_BILLING_TYPE;
        }

        // Example: "huawei" gives HuaweiBillingType.INSTANCE, while "store_x" gives
        // CustomBillingType("store_x"). That object's getName returns "store_x", so unknown names
        // survive a write-then-read round trip.
        if (StringFormatter.isEqual(billingType, ServerBillingType.GOOGLE_BILLING_TYPE)) {
            return ServerBillingType.GoogleBillingType.INSTANCE;
        } else if (StringFormatter.isEqual(billingType, ServerBillingType.HUAWEI_BILLING_TYPE)) {
            return ServerBillingType.HuaweiBillingType.INSTANCE;
        } else {
            return new ServerBillingType.CustomBillingType(billingType);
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
