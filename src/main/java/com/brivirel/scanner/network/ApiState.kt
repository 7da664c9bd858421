/*
 * States of the API client: not started, initialized, synchronized, or failed with its exception.
 */
package com.brivirel.scanner.network

sealed class ApiState {
    object None : ApiState()
    object Initialized : ApiState()
    object Synchronized : ApiState()
    class Error(val error: Exception) : ApiState()
}
