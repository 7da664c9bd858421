/*
 * Returns the shared TermsOfServiceSerializer object as the general serializer type.
 */
package com.dormevan.oracle.models;

public final class TermsOfServiceCompanion {
    public final kotlinx.serialization.b serializer() {
        return TermsOfServiceSerializer.INSTANCE;
    }
}
