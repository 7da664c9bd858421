/*
 * IOException subtype that carries only a message for failed HTTP responses.
 */
package com.brivirel.am4.core.remote

import java.io.IOException

class ResponseException(message: String) : IOException(message)
