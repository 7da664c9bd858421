/*
 * Pairs a path with a message, one per entry in ErrorResponse.errors.
 */
package com.brivirel.platforms.auth.model.exception

import androidx.annotation.Keep

@Keep
internal data class ErrorDetails(val path: String, val message: String)
