/*
 * JSON error body that wrapError reads from a ResponseException message; any field may be null.
 */
package com.brivirel.platforms.auth.model.exception

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
internal data class ErrorResponse(
    @Expose
    val code: Int?,
    @Expose
    val message: String?,
    @Expose
    val errors: List<ErrorDetails>?
)
