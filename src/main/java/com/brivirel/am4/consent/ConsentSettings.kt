/*
 * Property keys under which promotional push and email consent are stored.
 */
package com.brivirel.am4.consent

import app.support.ConsentState

object ConsentSettings {
    val pushConsentKey = ConsentState("promotional_push_consent", 1)
    val emailConsentKey = ConsentState("promotional_email_consent", 1)
}
