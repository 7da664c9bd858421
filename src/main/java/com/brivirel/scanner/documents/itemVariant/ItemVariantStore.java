/*
 * Opens the app-private preferences file named LibItemVariant and exposes it as a public field, so
 * callers do all reads and writes through it.
 */
package com.brivirel.scanner.documents.itemVariant;

import android.content.Context;
import android.content.SharedPreferences;

public final class ItemVariantStore {

    public final SharedPreferences preferences;

    public ItemVariantStore(Context context) {
        this.preferences = context.getSharedPreferences("LibItemVariant", Context.MODE_PRIVATE);
    }

}
