package com.brivirel.am4.consent

import app.support.ConsentState

/**
 * Names of the promotional consent user properties that ConsentProxyImpl sets.
 */
object ConsentSettings {
    val pushConsentKey = ConsentState(name = "promotional_push_consent")
    val emailConsentKey = ConsentState(name = "promotional_email_consent")
}
