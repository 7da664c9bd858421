/*
 * Enumerates the three consent states: granted, denied or undefined.
 */
package com.brivirel.bigfoot.model.events.gdpr

enum class GdprConsentStatus {
    GRANTED, DENIED, UNDEFINED
}
