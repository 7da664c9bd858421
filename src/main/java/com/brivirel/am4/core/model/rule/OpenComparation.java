/*
 * The two outcomes that OpenUrlRule can require for its URL, with their JSON names.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum OpenComparation {
    @SerializedName("can_open") CAN_OPEN,
    @SerializedName("can_not_open") CAN_NOT_OPEN
}
