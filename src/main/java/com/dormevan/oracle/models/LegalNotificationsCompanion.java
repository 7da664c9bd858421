/*
 * Returns the one shared LegalNotificationsSerializer object for LegalNotifications values.
 */
package com.dormevan.oracle.models;

public final class LegalNotificationsCompanion {
    public final kotlinx.serialization.b serializer() {
        return LegalNotificationsSerializer.INSTANCE;
    }
}
