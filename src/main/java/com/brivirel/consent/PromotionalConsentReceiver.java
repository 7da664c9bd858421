/*
 * Broadcast receiver that turns a consent update carried in an intent into a promotional-consent
 * callback. The type fixed at construction picks the callback: 0 reports e-mail consent and any
 * other value reports push consent. The OT_UCP_EVENT_STATUS extra is parsed as JSON, and its
 * status field is turned into a boolean before every PromotionalConsentListener in ConsentManager
 * is told.
 */
package com.brivirel.consent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

import org.json.JSONObject;

public final class PromotionalConsentReceiver extends BroadcastReceiver {

    /* 0 = promotional e-mail consent, anything else = promotional push consent */
    public final int type;

    public PromotionalConsentReceiver(int type) {
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                try {
                    // A null intent or a missing extra ends the call quietly, and no listener is
                    // called.
                    String eventStatus = intent != null ? intent.getStringExtra("OT_UCP_EVENT_STATUS") : null;
                    if (eventStatus == null) {
                        return;
                    }
                    boolean granted = true;
                    // Only a status of exactly 1 counts as granted, so 0, 2 or any other integer
                    // gives false. A missing or non-numeric status throws into the catch below.
                    if (new JSONObject(eventStatus).getInt("status") != 1) {
                        granted = false;
                    }
                    Iterator it = ConsentManager.promotionalListeners.iterator();
                    while (it.hasNext()) {
                        ((PromotionalConsentListener) it.next()).onPromotionalEmailConsentChanged(granted);
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            // Follows the same steps as case 0 but reports push consent instead of e-mail consent.
            default:
                try {
                    String eventStatus = intent != null ? intent.getStringExtra("OT_UCP_EVENT_STATUS") : null;
                    if (eventStatus == null) {
                        return;
                    }
                    boolean granted = true;
                    if (new JSONObject(eventStatus).getInt("status") != 1) {
                        granted = false;
                    }
                    Iterator it = ConsentManager.promotionalListeners.iterator();
                    while (it.hasNext()) {
                        ((PromotionalConsentListener) it.next()).onPromotionalPushConsentChanged(granted);
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
        }
    }
}
