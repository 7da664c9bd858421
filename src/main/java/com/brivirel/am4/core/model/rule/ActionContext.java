/*
 * Scopes by which ActionRule narrows matched action events: every event, the current group, or the
 * current campaign.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ActionContext {
    @SerializedName("global") GLOBAL,
    @SerializedName("group") GROUP,
    @SerializedName("campaign") CAMPAIGN
}
