/*
 * Returns the shared ServiceSerializer object as the general serializer type.
 */
package com.dormevan.oracle.models;

public final class ServiceCompanion {
    public final kotlinx.serialization.b serializer() {
        return ServiceSerializer.INSTANCE;
    }
}
