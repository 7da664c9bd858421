/*
 * Exception with a message and an optional responseCode, which may be null.
 */
package com.brivirel.billing.client

class LoadSkuDetailsException(message: String, val responseCode: Int?) : Exception(message)
