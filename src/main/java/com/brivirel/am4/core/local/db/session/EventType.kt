/*
 * Lists the kinds an EventEntity can have; each carries a string in type, though the stored column
 * form depends on the enum converter.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep

@Keep
enum class EventType(val type: String) {
    USER_PROPERTY("user_property"),
    GROUP_VARIANT("group_variant"),
    TARGETING_VARIANT("targeting_variant"),
    ACTION_VARIANT("action_variant"),
    SPOT("spot"),
    MARKER("marker"),
    CAMPAIGN("campaign"),
    ACTION("action"),
    CUSTOM("custom")
}
