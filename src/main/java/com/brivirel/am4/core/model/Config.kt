/*
 * Gson model of a config holding event names, an optional `black_list` and group variants.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Config(
    val id: String,
    val events: List<String>,
    @SerializedName("black_list") val blackList: BlackList?,
    val variants: List<GroupVariant>
)
