package com.dormevan.oracle.models

/**
 * Represents the structure of a request to the Oracle API.
 *
 * @property endpoint The specific endpoint of the Oracle API to which the request is being made.
 * @property method The HTTP method to be used for the request.
 * @property queryParameters A map of query parameters to be added to the URL as key-value pairs.
 * @property headers A map of HTTP headers to be added to the request as key-value pairs.
 * @property body The body of the request, which can be of any type depending on the API's expectations.
 */
data class OracleRequest(
    val endpoint: String,
    val method: OracleHttpRequestMethod,
    val queryParameters: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
    val body: Any? = null
)
