/*
 * Saves the current GDPR consent status as the gdpr_consent user property when a consent-changed
 * event arrives, and ignores every other event.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.bigfoot.local.LocalSessionStore;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class GdprConsentHandler implements EventHandler {

    public final LocalSessionStore store;

    public GdprConsentHandler(LocalSessionStore store) {
        this.store = store;
    }

    @Override
    public final void onEvent(BigFootEvent event) {
        if (event instanceof GdprConsentChangedEvent) {
            // The enum constant's name is lowercased with Locale.ROOT so the stored value does not
            // depend on the device language; for example, a constant named GRANTED is saved as
            // "granted".
            String status = ((GdprConsentChangedEvent) event).status.name().toLowerCase(java.util.Locale.ROOT);
            final Map property = MapsKt.mapOf(new Pair<>("gdpr_consent", status));
            store.saveUserProperties(property);
        }
    }
}
