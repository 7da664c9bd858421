package com.dormevan.oracle.models

import androidx.annotation.Keep

/**
 * HTTP request methods used for Oracle requests.
 *
 * - [GET]: Retrieve data from the server
 * - [PUT]: Update or replace data on the server
 * - [DELETE]: Remove data from the server
 * - [POST]: Send data to the server to create/update a resource
 */
@Keep
enum class OracleHttpRequestMethod {
	GET,
	PUT,
	DELETE,
	POST
}
