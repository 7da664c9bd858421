package com.brivirel.am4.core.model.rule

import com.google.gson.annotations.SerializedName

/**
 * Spot with parameters.
 *
 * @param name Spot identifier.
 * @param parameters Spot parameters.
 */
data class SpotWithParams(
    val name: String,
    @SerializedName("variants_of_parameters")
    val parameters: List<Map<String, String>>
)
