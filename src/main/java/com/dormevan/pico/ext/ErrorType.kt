package com.dormevan.pico.ext

/**
 * The kind of a failed request, as an event's errorCode reports it.
 */
sealed class ErrorType(val code: String)

object ConnectionErrorType : ErrorType("connection_error")

object ServerErrorType : ErrorType("server_error")

object HttpErrorType : ErrorType("http_error")

object OtherErrorType : ErrorType("other_error")
