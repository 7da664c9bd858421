/*
 * Runtime exception that marks a missing network and may wrap the cause.
 */
package com.brivirel.scanner.auth

class NoNetworkException(throwable: Throwable? = null) : RuntimeException(throwable)
