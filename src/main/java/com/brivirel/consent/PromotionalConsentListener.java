/*
 * Receives the granted or denied result for promotional e-mail and push consent from
 * PromotionalConsentReceiver.
 */
package com.brivirel.consent;

public interface PromotionalConsentListener {
    void onPromotionalEmailConsentChanged(boolean granted);

    void onPromotionalPushConsentChanged(boolean granted);
}
