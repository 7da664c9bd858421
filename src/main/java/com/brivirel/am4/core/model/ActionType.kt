/*
 * Lists the action kinds. Each serialized name is the JSON "type" string that Gson maps to a
 * constant, and `ActionDeserializer` switches on the result to pick the subclass. `@Keep` stops
 * shrinking from removing or renaming the constants Gson reads by reflection.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ActionType {
    @SerializedName("action_variant")
    ACTION_VARIANT,

    @SerializedName("alert")
    ALERT,

    @SerializedName("interstitial")
    INTERSTITIAL,

    @SerializedName("rate_review")
    RATE_REVIEW,

    @SerializedName("open_url")
    OPEN_URL,

    @SerializedName("group_variant")
    GROUP_VARIANT,

    @SerializedName("log_event")
    LOG_EVENT,

    @SerializedName("marker")
    MARKER,

    @SerializedName("spot")
    SPOT,

    @SerializedName("targeting_variant")
    TARGETING_VARIANT,

    @SerializedName("user_property")
    USER_PROPERTY,

    @SerializedName("sub_screen")
    SUB_SCREEN,

    @SerializedName("web_view")
    WEB_VIEW,

    @SerializedName("module_trigger")
    MODULE_TRIGGER,

    /**
     * Reaching this constant leads to the same `EmptyAction` fallback as a missing or unmatched
     * type.
     */
    @SerializedName("empty")
    EMPTY,
}
