package com.brivirel.am4.push.notification;

/**
 * Marker interface with no members; it adds no behavior.
 */
public interface PushNotificationMarker {
}
