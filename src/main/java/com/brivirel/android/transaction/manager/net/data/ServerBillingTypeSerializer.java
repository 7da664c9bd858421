/*
 * Writes a ServerBillingType as a plain JSON string of its name, and writes null as "google".
 * These are the constants ServerBillingTypeDeserializer checks, so known types read back as their
 * singletons.
 */
package com.brivirel.android.transaction.manager.net.data;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * Serialize {@link ServerBillingType} to String using its name.
 *
 */
public final class ServerBillingTypeSerializer implements JsonSerializer<ServerBillingType> {

    @Override
    public JsonElement serialize(final ServerBillingType src,
                                 final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        ServerBillingType serverBillingType = src != null ? src : ServerBillingType.GoogleBillingType.INSTANCE;
        return new JsonPrimitive(serverBillingType.getName());
    }
}
