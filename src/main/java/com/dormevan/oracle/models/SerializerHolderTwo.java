/*
 * Returns the shared SerializerTwo instance for callers that ask for it.
 */
package com.dormevan.oracle.models;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderTwo
{
    public final KSerializer serializer() {
        return SerializerTwo.INSTANCE;
    }
}
