/*
 * Six comparison operators that ComparationRule applies to the sign of compare's result, with
 * their JSON spellings.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Comparation {
    @SerializedName("equal") EQUAL,
    @SerializedName("not_equal") NOT_EQUAL,
    @SerializedName("greater") GREATER,
    @SerializedName("greater_or_equal") GREATER_OR_EQUAL,
    @SerializedName("less") LESS,
    @SerializedName("less_or_equal") LESS_OR_EQUAL
}
