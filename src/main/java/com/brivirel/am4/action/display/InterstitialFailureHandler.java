/*
 * Logs an interstitial failure with its exception under the AppMessages4G tag, then re-enables
 * session activations through SessionManager.
 */
package com.brivirel.am4.action.display;

import androidx.annotation.NonNull;

import com.brivirel.am4.SessionManager;

import timber.log.Timber;

public final class InterstitialFailureHandler {

    public final InterstitialActionDisplay handler;

    public InterstitialFailureHandler(@NonNull InterstitialActionDisplay handler) {
        this.handler = handler;
    }

    public static void logFailure(@NonNull Exception e) {
        Timber.tag("AppMessages4G").e(e, "Interstitial failed");
        SessionManager.setActivationsEnabled(true);
    }
}
