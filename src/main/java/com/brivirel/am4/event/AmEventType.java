/*
 * Ten event kinds, from custom events to user property changes.
 */
package com.brivirel.am4.event;

public enum AmEventType {
    CUSTOM,
    LAUNCH_OPTIONS,
    GROUP_VARIANT,
    TARGETING_VARIANT,
    ACTION_VARIANT,
    SPOT,
    MARKER,
    CAMPAIGN,
    ACTION,
    USER_PROPERTY
}
