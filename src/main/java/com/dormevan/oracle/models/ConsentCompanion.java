/*
 * Returns the Consent serializer read from its cached delegate, cast to the serializer type.
 */
package com.dormevan.oracle.models;

public final class ConsentCompanion {
    public final kotlinx.serialization.b serializer() {
        return (kotlinx.serialization.b) User.PrivacyNotice.Consent.$cachedSerializer$delegate.getValue();
    }
}
