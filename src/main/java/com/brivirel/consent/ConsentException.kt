/*
 * Carries the consent SDK's failure message to the consent listeners.
 */
package com.brivirel.consent

class ConsentException(message: String) : Exception(message)
