/*
 * Immutable holder for one configuration entry: id, title, message, label, enabled flag, JSON
 * payload and timestamp, each set once in the constructor and exposed as a final field.
 */
package com.brivirel.am4.configuration;

import com.brivirel.am4.push.notification.PushNotificationMarker;
import com.google.gson.JsonElement;

public final class ConfigurationData {
    public final String id;
    public final String title;
    public final String message;
    public final String label;
    public final boolean enabled;
    public final JsonElement payload;
    /**
     * Timestamp is a raw long; this class fixes no unit for it.
     */
    public final long timestamp;

    public ConfigurationData(String id, String title, String message, String label, boolean enabled, JsonElement payload, long timestamp, PushNotificationMarker marker) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.label = label;
        this.enabled = enabled;
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
