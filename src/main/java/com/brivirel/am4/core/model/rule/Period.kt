/*
 * Time periods a rule can be given, mapped to lowercase JSON names for Gson.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Period {
    @SerializedName("day") DAY,
    @SerializedName("week") WEEK,
    @SerializedName("month") MONTH,
    @SerializedName("year") YEAR
}
