/*
 * Keeps the preferences as a value that kotlin.g_2.for_ builds from a
 * BillingPreferences$preferences$2 made with the given context.
 */
package com.brivirel.billing.client.billing;

import android.content.Context;

import androidx.annotation.NonNull;

public final class BillingPreferencesHolder {

    public final kotlin.e_2 preferences;

    public BillingPreferencesHolder(@NonNull Context context) {
        preferences = kotlin.g_2.for_(new BillingPreferences$preferences$2(
                context));
    }

}
