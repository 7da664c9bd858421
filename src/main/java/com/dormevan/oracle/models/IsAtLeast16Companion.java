/*
 * Returns the IsAtLeast16 serializer read from its cached delegate, cast to the serializer type.
 */
package com.dormevan.oracle.models;

public final class IsAtLeast16Companion {
    public final kotlinx.serialization.b serializer() {
        return (kotlinx.serialization.b) User.PrivacyNotice.IsAtLeast16.$cachedSerializer$delegate.getValue();
    }
}
