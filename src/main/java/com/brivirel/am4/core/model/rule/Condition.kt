/*
 * Logical operators or, and and not, which Gson maps from their lowercase JSON names.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class Condition {
    @SerializedName("or")
    OR,
    @SerializedName("and")
    AND,
    @SerializedName("not")
    NOT
}
