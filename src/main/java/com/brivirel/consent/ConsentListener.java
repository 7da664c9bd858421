/*
 * Callbacks for consent state and UI events; ConsentEventListener calls the change, dismiss and
 * show callbacks.
 */
package com.brivirel.consent;

public interface ConsentListener {
    void onConsentChanged();

    void onDismiss();

    void onError(ConsentException consentException);

    void onInitialized();

    void onShow();
}
