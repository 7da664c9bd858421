/*
 * Logical combinators that ExpressionRule uses to join its child rules.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Condition {
    @SerializedName("or") OR,
    @SerializedName("and") AND,
    @SerializedName("not") NOT
}
