/*
 * Returns the one shared OracleResponseSerializer object for OracleResponse values.
 */
package com.dormevan.oracle.models;

public final class OracleResponseCompanion {
    public final kotlinx.serialization.b serializer() {
        return OracleResponseSerializer.INSTANCE;
    }
}
