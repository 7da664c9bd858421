/*
 * Writes an InAppPurpose as a bare JSON string holding its name. A null purpose is written as
 * PremiumPurpose's name, which matches the premium default InAppPurposeDeserializer applies to a
 * null element.
 */
package com.brivirel.android.transaction.manager.model.data;

import java.lang.reflect.Type;

import unnamed.InAppPurpose;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * Serializes {@link InAppPurpose} to String using its name.
 *
 */
public final class InAppPurposeSerializer implements JsonSerializer<InAppPurpose> {

    @Override
    public JsonElement serialize(final InAppPurpose src,
                                 final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        InAppPurpose purpose = src != null ? src : InAppPurpose.PremiumPurpose.INSTANCE;
        return new JsonPrimitive(purpose.getName());
    }
}
