package com.brivirel.platforms.auth.model.exception

import java.io.IOException

/*
Special Exception that expects a message to be a serializable JSON with required ErrorResponse fields
 */
internal class ResponseException(message: String) : IOException(message)
