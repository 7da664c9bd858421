/*
 * Returns the one shared ErrorResponseSerializer object for ErrorResponse values.
 */
package com.dormevan.oracle.models;

public final class ErrorResponseCompanion {
    public final kotlinx.serialization.b serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}
