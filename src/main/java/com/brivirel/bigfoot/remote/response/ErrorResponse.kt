package com.brivirel.bigfoot.remote.response

/**
 * The error body of a refused payload.
 */
internal class ErrorResponse(val error: String?)
