/*
 * A LegalState case carrying an HTTP status code plus an optional error code and message.
 */
package com.dormevan.legal.model

data class Server(
    val httpCode: Int,
    val errorCode: Int?,
    val errorMessage: String?
) : LegalState()
