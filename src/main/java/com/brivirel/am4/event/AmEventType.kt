/*
 * Internal categories an AmEvent reports through getEventType, such as SPOT for SpotEvent.
 */
package com.brivirel.am4.event

internal enum class AmEventType {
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
