/*
 * Lists the anchors that rules measure from, each bound by @SerializedName to its JSON string;
 * SessionRule accepts only GLOBAL and VERSION, and TimeoutRule accepts GLOBAL, VERSION, SESSION,
 * SPOT and the group, campaign and action triggers.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Relation {
    @SerializedName("global")
    GLOBAL,
    @SerializedName("session")
    SESSION,
    @SerializedName("version")
    VERSION,
    @SerializedName("global_trigger")
    GLOBAL_TRIGGER,
    @SerializedName("version_trigger")
    VERSION_TRIGGER,
    @SerializedName("session_trigger")
    SESSION_TRIGGER,
    @SerializedName("group_trigger")
    GROUP_TRIGGER,
    @SerializedName("campaign_trigger")
    CAMPAIGN_TRIGGER,
    @SerializedName("action_trigger")
    ACTION_TRIGGER,
    @SerializedName("group")
    GROUP,
    @SerializedName("spot")
    SPOT
}
