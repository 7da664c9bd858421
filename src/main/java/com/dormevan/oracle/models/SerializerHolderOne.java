/*
 * Returns the shared SerializerOne instance for callers that ask for it.
 */
package com.dormevan.oracle.models;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderOne
{
    public final KSerializer serializer() {
        return SerializerOne.INSTANCE;
    }
}
