/*
 * Sends GDPR consent events to BigFoot, with each event tagged by the fixed source string below.
 */
package com.brivirel.consent.analytics

import androidx.annotation.Keep
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentShownEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus

@Keep
internal class BigFootConsentImpl : ConsentProxy {

    /**
     * This same tag is attached to both the shown event and the changed event.
     */
    private val source = "com.brivirel.platforms.consent:2.26.2"

    private fun toBigFootStatus(allowed: Boolean): GdprConsentStatus {
        // true maps to GRANTED and false maps to DENIED.
        return if (allowed) GdprConsentStatus.GRANTED else GdprConsentStatus.DENIED
    }

    override fun consentShown() {
        BigFoot.event(GdprConsentShownEvent().withSource(source))
    }

    override fun consentStatusChanged(allowed: Boolean) {
        BigFoot.event(
            GdprConsentChangedEvent(toBigFootStatus(allowed)).withSource(source)
        )
    }

}
