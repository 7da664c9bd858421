/*
 * Stores a data-sharing consent choice. The consent is turned into its lowercase name, or null
 * when the consent is null, and passed with the prefs to Prefs$consent$1, which is handed to p_2.b
 * on prefs.scope.
 */
package com.brivirel.android.transaction.manager.util;

import com.brivirel.android.transaction.manager.core.TransactionManagerCore;
import com.google.android.exoplayer2.upstream.p_2;

public abstract class ConsentPrefs {
    public static void saveConsent(DataSharingConsent dataSharingConsent) {
        NonTrackedPurchaseStore prefs = TransactionManagerCore.getPrefs();
        String nameToLowerCase = dataSharingConsent != null ? com.bumptech.glide.AppUtils.nameToLowerCase(dataSharingConsent) : null;
        p_2.b(prefs.scope, null, null, new Prefs$consent$1(prefs, nameToLowerCase, null), 3);
    }
}
