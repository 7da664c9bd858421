package com.brivirel.android.transaction.manager.net.data;

import java.lang.reflect.Type;

import unnamed.JsonElement;
import unnamed.JsonPrimitive;
import unnamed.JsonSerializationContext;
import unnamed.JsonSerializer;

/**
 * Serialize {@link ServerBillingType} to String using its name.
 *
 */
public final class ServerBillingTypeSerializer implements JsonSerializer<ServerBillingType> {

    @Override
    public JsonElement serialize(final ServerBillingType src,
                                 final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        // A null type is written as "google", the same value the deserializer assumes when the
        // input is missing.
        ServerBillingType serverBillingType = src != null ? src : ServerBillingType.GoogleBillingType.INSTANCE;
        return new JsonPrimitive(serverBillingType.getName());
    }
}
