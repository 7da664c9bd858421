package com.brivirel.bigfoot.model.events.gdpr;

/**
 * GDPR status.
 */
public enum  GdprConsentStatus {
    /**
     * Consent granted.
     */
    GRANTED,
    /**
     * Consent denied.
     */
    DENIED,
    /**
     * Consent status undefined.
     */
    UNDEFINED;
}
