/*
 * Runtime exception carrying the server's error text from a failed upload step.
 */
package com.brivirel.scanner.network

class ScannerApiException(message: String) : RuntimeException(message)
