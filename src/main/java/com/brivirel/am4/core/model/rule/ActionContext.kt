/*
 * The scope for ActionRule counts: all events, the current group or the current campaign.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ActionContext {
    @SerializedName("global")
    GLOBAL,
    @SerializedName("group")
    GROUP,
    @SerializedName("campaign")
    CAMPAIGN
}
