/*
 * serializer() here returns the shared PrivacyNoticeSerializer object.
 */
package com.dormevan.oracle.models;

public final class UserCompanion {
    public final kotlinx.serialization.b serializer() {
        return PrivacyNoticeSerializer.INSTANCE;
    }
}
