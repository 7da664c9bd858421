/*
 * Opens the app-private SharedPreferences file promoPagesUris, where PromoImageUriProvider caches
 * generated promo image Uris under a key per country.
 */
package com.brivirel.scanner.export.singleFile.promo;

import android.content.Context;
import android.content.SharedPreferences;

public final class PromoPreferences {

    public final SharedPreferences prefs;

    public PromoPreferences(Context context) {

        this.prefs = context.getSharedPreferences("promoPagesUris", Context.MODE_PRIVATE);
    }
}
