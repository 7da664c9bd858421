/*
 * Error payload whose httpCode lives in the class body, so data-class equals, hashCode, copy and
 * toString ignore it.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "error") val error: Boolean = false,
    @Json(name = "message") val message: String?,
    @Json(name = "error_code")  val errorCode: Int?
) {
    @Json(name = "httpCode") var httpCode: Int? = null
}
